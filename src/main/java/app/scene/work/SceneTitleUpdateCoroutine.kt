/*
 * Passes the view model's sceneId and the given name to the repository's importBackupEntries and
 * returns its untyped result.
 */
package app.scene.work

import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity

suspend fun sceneTitleUpdateCoroutine(activity: SceneDetailActivity, name: String): Any? {
    val repository = activity.lazyDelegate.value
    return repository.importBackupEntries(activity.getViewModel().sceneId, name)
}
