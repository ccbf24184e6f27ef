/*
 * Reloads a page of logs for the id held in emptyLogs and reapplies filters, with loading set to
 * true for the whole run.
 */
package app.statistics

class CheckinLoader(
    private val viewModel: CheckinLogViewModel
) {
    suspend fun load() {
        viewModel.loading.value = true
        val taskId = viewModel.emptyLogs.value
        // A null id only switches loading back off, with no page load.
        if (taskId == null) {
            viewModel.loading.value = false
            return
        }
        viewModel.loadPage(taskId)
        viewModel.applyFilters()
        viewModel.loading.value = false
    }
}
