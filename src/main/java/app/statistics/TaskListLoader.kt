/*
 * Rebuilds the check-in log screen. It resolves an id from minTaskId or from user 1's active scene
 * and stores it in emptyLogs. It then loads tasks on the IO dispatcher into a selector list headed
 * by an all-tasks entry with id 0. Finally it resets paging and loads the first page, keeping
 * refreshing true throughout.
 */
package app.statistics

import com.ixdarex.dailystarpro2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaskListLoader(
    private val viewModel: CheckinLogViewModel
) {
    suspend fun load() {
        viewModel.refreshing.value = true

        val taskId = viewModel.minTaskId
            ?: viewModel.sceneRepository.sceneDao.findActiveByUser(1L)?.id
        // When neither source yields an id, the screen is marked empty and nothing is loaded.
        if (taskId == null) {
            viewModel.isEmpty.value = true
            viewModel.refreshing.value = false
            return
        }

        viewModel.emptyLogs.value = taskId
        if (viewModel.hasMaxTaskId) {
            // A null maxTaskId falls back to 0L, the same id as the all-tasks entry.
            viewModel.taskId = viewModel.maxTaskId ?: 0L
        }

        val taskEntities = withContext(Dispatchers.IO) {
            TaskByIdLoader(viewModel, taskId).load()
        }
        val allowedTasks = ArrayList<Pair<Long, String>>()
        allowedTasks.add(
            Pair(
                0L,
                viewModel.context().getString(R.string.checkin_log_all_tasks)
            )
        )
        allowedTasks.addAll(
            taskEntities.map {
                Pair(
                    it.id,
                    it.name
                )
            }
        )
        viewModel.logs.value = allowedTasks
        viewModel.allLogs.clear()
        // ChartDataFetcher passes loadedCount to findLogs, so zeroing it here restarts that query
        // from its initial count.
        viewModel.loadedCount = 0
        viewModel.hasMore = true
        viewModel.loadPage(taskId)
        viewModel.applyFilters()
        viewModel.refreshing.value = false
    }
}
