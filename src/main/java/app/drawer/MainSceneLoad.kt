/*
 * Loads the current user's active scene entity from the scene DAO, returning null when the user
 * has none.
 */
package app.drawer

import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity

suspend fun MainSceneLoad(activity: MainActivity): SceneEntity? {
    return activity.sceneRepository.sceneDao.findActiveByUser(activity.userId)
}
