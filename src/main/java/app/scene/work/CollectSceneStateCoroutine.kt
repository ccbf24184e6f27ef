/*
 * Pushes each scenes list from the view model into the adapter, shows iconView only when that list
 * is empty, and refreshes the selection UI while selection mode is on.
 */
package app.scene.work

import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity
import kotlinx.coroutines.flow.collectLatest

/** 持续收集 ViewModel 的界面状态流。 */
class CollectSceneStateCoroutine(private val activity: SceneListActivity) {
    suspend operator fun invoke() {
        activity.getViewModel().scenes.collectLatest { list -> activity.adapter.submitList(list as List<Nothing>); (activity.binding.iconView as android.widget.LinearLayout).visibility = if ((list as List<*>).isEmpty()) android.view.View.VISIBLE else android.view.View.GONE; if (activity.selectionMode) activity.updateSelectionUi() }
    }
}
