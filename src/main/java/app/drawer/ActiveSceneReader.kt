/*
 * Reads the current user's active scene from sceneDao, returning null when the lookup finds none.
 */
package app.drawer

import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity

/**
 * 查找当前激活场景的挂起函数
 *
 * @return 当前激活的 SceneEntity，可能为 null
 */
suspend fun MainActivity.ActiveSceneReader(): SceneEntity? {
    return repository.sceneDao
        .findActiveByUser(userId)
}
