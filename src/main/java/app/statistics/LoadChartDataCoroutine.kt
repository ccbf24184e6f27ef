/*
 * Loads data for the fullscreen chart, choosing the query from the activity's ids and passing its
 * chart type and range through unchanged.
 */
package app.statistics

import app.checkin.CheckinStatsRepository
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.ui.statistics.ChartFullscreenActivity

class LoadChartDataCoroutine(
    private val activity: ChartFullscreenActivity,
    private val chartRepository: CheckinStatsRepository,
    private val database: SceneRepository
) {
    suspend fun load(): List<*>? {
        val taskId = activity.taskId
        val sceneId = activity.sceneId

        // Both ids must be positive for the direct load; for example, taskId 3 with sceneId 0
        // takes the fallback branch.
        return if (taskId > 0 && sceneId > 0) {
            chartRepository.loadChartData(
                userId = sceneId,
                startDate = taskId,
                metric = activity.chartType,
                range = activity.chartRange
            )
        } else {
            // Without explicit ids, fall back to the user's active scene.
            val activeScene = database.sceneDao
                .findActiveByUser(1L)
                ?: return null

            // The early return above yields null when user 1 has no active scene; otherwise the
            // trend for that scene's id is returned.
            chartRepository.loadTrendChart(
                userId = activeScene.id,
                metric = activity.chartType,
                range = activity.chartRange
            )
        }
    }
}
