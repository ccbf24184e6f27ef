/*
 * Returns a scene's exported task text from the screen's delegate value, the same as
 * sceneLoadCoroutine.
 */
package app.scene.work

import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity

suspend fun sceneLoadFlowCoroutine(sceneDetailActivity: SceneDetailActivity, sceneId: Long): String {
    return sceneDetailActivity.lazyDelegate.value.exportTasksForScene(sceneId)
}
