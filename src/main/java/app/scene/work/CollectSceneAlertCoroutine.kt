/*
 * Mirrors the view model's loading flag onto the list screen, showing dividerTop and disabling
 * hintText while the flag is true.
 */
package app.scene.work

import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity
import kotlinx.coroutines.flow.collectLatest

/** 持续收集 ViewModel 的提示事件流。 */
class CollectSceneAlertCoroutine(private val activity: SceneListActivity) {
    suspend operator fun invoke() {
        activity.getViewModel().loading.collectLatest { flag -> val l = flag as Boolean; activity.binding.dividerTop.visibility = if (l) android.view.View.VISIBLE else android.view.View.GONE; activity.binding.hintText.isEnabled = !l }
    }
}
