/*
 * Fetches check-in log entities for one scene. When the view model reports a max task id, it calls
 * updateStatus with that id and 800; otherwise it calls findLogs with the view model's
 * loadedCount.
 */
package app.statistics

import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity

class ChartDataFetcher(
    private val viewModel: CheckinLogViewModel,
    private val sceneId: Long
) {
    suspend fun fetch(): List<CheckinLogEntity> {
        val repository = viewModel.checkinRepository
        return if (viewModel.hasMaxTaskId) {
            // hasMaxTaskId can be true while maxTaskId is null, and that pair returns an empty
            // list without querying.
            if (viewModel.maxTaskId == null) return emptyList()
            repository.checkinLogDao.updateStatus(
                sceneId,
                viewModel.maxTaskId!!,
                800
            )
        } else {
            repository.checkinLogDao.findLogs(
                sceneId,
                viewModel.loadedCount
            )
        }
    }
}
