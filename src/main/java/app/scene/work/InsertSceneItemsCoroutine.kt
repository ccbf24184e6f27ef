/*
 * Casts each item to Long and returns whatever the repository's exportTasks builds from those ids.
 */
package app.scene.work

import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity

suspend fun insertSceneItemsCoroutine(activity: SceneDetailActivity, items: List<*>): String {
    val repository = activity.lazyDelegate.value
    return repository.exportTasks(items.map { it as Long })
}
