/*
 * Used by renameSceneCoroutine, which casts its result to Number: sends sceneId and name to
 * importBackupEntries.
 */
package app.scene.work

import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity

suspend fun updateSceneTitleCoroutine(activity: SceneDetailActivity, name: String): Any? {
    val repository = activity.lazyDelegate.value
    return repository.importBackupEntries(activity.getViewModel().sceneId, name)
}
