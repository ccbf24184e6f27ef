package app.scene.work

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在 IO 线程重建 ViewModel 的状态，期间将状态标记为加载中。
 */
class SceneSyncStateCoroutine(private val viewModel: CheckinViewModel, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Falls back to a default ItemStatsUiState when no value is set, so loading can be flagged
        // first.
        viewModel.mutableState.value = ItemStatsUiState.copy(viewModel.mutableState.value ?: ItemStatsUiState(), true, null, false, 0xC1)
        val summary = withContext(Dispatchers.IO) {
            viewModel.buildSummary()
        }
        // The new summary replaces the whole state, marked ready and no longer loading.
        viewModel.mutableState.value = ItemStatsUiState.copy(summary, false, null, false, 0xC0)
    }
}
