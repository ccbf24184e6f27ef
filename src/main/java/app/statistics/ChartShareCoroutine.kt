/*
 * Builds a share card for the statistics chart by capturing the fragment's chart as a bitmap and
 * handing it to buildShareImage with the dashboard stats and the view model's title.
 */
package app.statistics

import android.content.Context
import app.checkin.DashboardStats
import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.briefing.ShareCardModel

class ChartShareCoroutine(
    private val context: Context,
    private val chartData: DashboardStats,
    private val fragment: StatisticsFragment
) {
    suspend fun share(): ShareCardModel? {
        // The capture is switched onto the main dispatcher; the image is then built on whichever
        // dispatcher called share().
        val bitmap = withContext(Dispatchers.Main) {
            ChartCapture(fragment).invoke()
        }

        // The title value must be a String at call time, or the cast throws ClassCastException.
        return buildShareImage(
            context,
            chartData,
            fragment.statisticsViewModel.title.value as String,
            bitmap
        )
    }
}
