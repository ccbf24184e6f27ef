package app.scene.work

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程重建 ViewModel 的状态，期间将状态标记为加载中。
 */
class SceneSyncStateCoroutine(private val viewModel: CheckinViewModel) {
    suspend operator fun invoke() {
        // Falls back to a default ItemStatsUiState when no value is set, so loading can be flagged
        // first.
        viewModel.mutableState.value = (viewModel.mutableState.value ?: ItemStatsUiState()).copy(loading = true)
        val summary = withContext(Dispatchers.IO) {
            viewModel.buildItemSummary()
        }
        // The new summary replaces the whole state and clears any earlier error.
        viewModel.mutableState.value = summary.copy(loading = false, errorMessage = null)
    }
}
