/*
 * Loads the first page of exchange log rows for the active scene and resets the paging state that
 * RewardsPageAppender continues from. The scene's id becomes viewModel.lastId and pageNumber
 * restarts at the first page's size; with no active scene the history is emptied and loading more
 * is switched off.
 */
package app.rewards

import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.SceneLoadAndAppender(viewModel: ExchangeHistoryViewModel) {
    viewModel.mutableIsLoadingMore.value = true

    try {
        val activeScene: SceneEntity? = viewModel.rewardsRepository.sceneDao.findActiveByUser(viewModel.pollInterval)
        if (activeScene != null) {
            viewModel.lastId = activeScene.id
            val page = withContext(Dispatchers.IO) {
                viewModel.historyRepository.database.getRewardExchangeLogDao().loadPage(
                    viewModel.pollInterval,
                    activeScene.id,
                    viewModel.pageSize,
                    0
                )
            }

            // With pageSize 20, a page of 20 rows gives pageNumber 20 and canLoad true, while 12
            // rows give canLoad false.
            viewModel.pageNumber = page.size
            viewModel.mutableHistory.value = page
            viewModel.mutableCanLoad.value = page.size >= viewModel.pageSize
        } else {
            viewModel.mutableHistory.value = emptyList()
            viewModel.mutableCanLoad.value = false
        }
    } finally {
        viewModel.mutableIsLoadingMore.value = false
    }
}

/** Starts the first page load in the view model's scope (the screen's onResume calls it). */
fun launchSceneLoad(viewModel: ExchangeHistoryViewModel) = viewModel.viewModelScope.launch { SceneLoadAndAppender(viewModel) }
