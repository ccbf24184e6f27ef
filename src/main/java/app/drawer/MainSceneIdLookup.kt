/*
 * Returns the id of the current user's active scene, or null when none exists.
 */
package app.drawer

import com.ixdarex.dailystarpro2.MainActivity

suspend fun MainSceneIdLookup(activity: MainActivity): Long? {
    return activity.sceneRepository.sceneDao.findActiveByUser(activity.userId)?.id
}
