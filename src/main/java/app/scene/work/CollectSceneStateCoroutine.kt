package app.scene.work

import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity
import kotlinx.coroutines.flow.collectLatest

/** 持续收集 ViewModel 的界面状态流。 */
class CollectSceneStateCoroutine(private val activity: SceneListActivity) {
    suspend operator fun invoke() {
        // collectLatest cancels an unfinished handler once a newer state arrives.
        activity.getViewModel().uiState.collectLatest(SceneListItemsCoroutine(activity))
    }
}
