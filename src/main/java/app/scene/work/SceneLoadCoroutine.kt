/*
 * Asks the screen's delegate value for a scene's tasks exported as text.
 */
package app.scene.work

import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity

suspend fun sceneLoadCoroutine(sceneDetailActivity: SceneDetailActivity, sceneId: Long): String {
    return sceneDetailActivity.lazyDelegate.value.exportTasksForScene(sceneId)
}
