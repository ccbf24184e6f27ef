/*
 * Loads chart data on the IO dispatcher and then returns to the caller's context. There it drops
 * the result if reloadCount no longer equals requestId, and otherwise hides the progress bar. It
 * closes the activity when no data came back, or else fills both charts.
 */
package app.statistics

import android.view.View
import app.checkin.CheckinStatsRepository
import app.checkin.SceneRepository
import app.drawer.ObservedEventHandler
import com.ixdarex.dailystarpro2.ui.statistics.ChartFullscreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChartRefresher(
    private val requestId: Int,
    private val activity: ChartFullscreenActivity,
    private val sceneRepo: CheckinStatsRepository,
    private val taskRepo: SceneRepository
) {
    suspend fun refresh() {
        val chartData = withContext(Dispatchers.IO) {
            LoadChartDataCoroutine(activity, sceneRepo, taskRepo).load()
        }
        // A newer reload was started meanwhile; drop this stale result.
        if (requestId != activity.reloadCount) return
        activity.binding.progressBar.visibility = View.GONE
        if (chartData == null) {
            activity.finish()
            return
        }
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so landscape gets a 45f left
        // offset and every other orientation 55f.
        val leftOffset = if (activity.resources.configuration.orientation == 2) 45.0f else 55.0f
        ChartUtils.populateCharts(
            activity.binding.lineChart,
            activity.binding.barChart,
            chartData,
            activity.chartType,
            leftOffset,
            ObservedEventHandler(5, activity)
        )
    }
}
