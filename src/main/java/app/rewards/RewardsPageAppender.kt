/*
 * Appends the next page of reward exchange log rows after the first load, reading viewModel.lastId
 * and viewModel.pageNumber. The isLoadingMore flag stays true throughout and is cleared in
 * finally, even on early return or failure.
 */
package app.rewards

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun RewardsPageAppender(viewModel: ExchangeHistoryViewModel) {
    viewModel.mutableIsLoadingMore.value = true

    try {
        val lastId: Long = viewModel.lastId
        // A negative lastId loads nothing and leaves history and canLoad unchanged.
        if (lastId < 0L) {
            return
        }

        val page = withContext(Dispatchers.IO) {
            viewModel.historyRepository.database.getRewardExchangeLogDao().loadPage(
                viewModel.pollInterval,
                lastId,
                viewModel.pageSize,
                viewModel.pageNumber
            )
        }

        if (page.isNotEmpty()) {
            val history = viewModel.mutableHistory.value
            val combined = (history ?: emptyList()) + page
            // pageNumber grows by the rows received, so pages of 20 then 15 pass 35 to the next
            // loadPage call.
            viewModel.pageNumber += page.size
            viewModel.mutableHistory.value = combined
            // A page shorter than pageSize switches off further loading.
            viewModel.mutableCanLoad.value = page.size >= viewModel.pageSize
        } else {
            viewModel.mutableCanLoad.value = false
        }
    } finally {
        viewModel.mutableIsLoadingMore.value = false
    }
}

/** Starts loading the next page in the view model's scope (ExchangeHistoryViewModel.loadMore). */
fun launchPageAppend(viewModel: ExchangeHistoryViewModel) = viewModel.viewModelScope.launch { RewardsPageAppender(viewModel) }
