/*
 * Loads chart data from the view model's repository using its stored profile, task, check-in type
 * and date range.
 */
package app.scene.work

import java.io.Serializable

/**
 * 委托 repository 按 ViewModel 中保存的参数查询数据。
 */
class QuerySceneRecordsCoroutine(private val viewModel: CheckinViewModel) {
    suspend operator fun invoke() =
        viewModel.repository.loadChartData(viewModel.profileId, viewModel.taskId, viewModel.checkinType, viewModel.dateRange)
}
