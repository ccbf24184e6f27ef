/*
 * Returns the active scene's id, or null when no scene is active.
 */
package app.drawer

import com.ixdarex.dailystarpro2.MainActivity

/**
 * 查找当前场景ID
 */
suspend fun MainActivity.CurrentSceneIdLoader(): Long? {
    return repository.sceneDao
        .findActiveByUser(userId)?.id
}
