package app.drawer

import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity

/**
 * 查找当前激活场景的 suspend 函数
 *
 * @return 当前激活的 SceneEntity，不存在时返回 null
 */
suspend fun MainActivity.ActiveSceneLoader(): SceneEntity? {
    // Null when userId has no active scene; SceneEditOpener calls this on IO.
    return repository.sceneDao
        .findActiveByUser(userId)
}
