package app.statistics

import android.graphics.Bitmap
import android.view.View
import app.briefing.CheckInHelper
import com.ixdarex.dailystarpro2.ui.statistics.ChartFullscreenActivity
import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment

/** The statistics tab's visible chart (line, else bar) as a bitmap. */
class ChartCapture(private val fragment: StatisticsFragment) {
    operator fun invoke(): Bitmap {
        val binding = fragment.binding!!
        return CheckInHelper.chartToBitmap(if (binding.lineChart.visibility == View.VISIBLE) binding.lineChart else binding.barChart)
    }
}

/** The fullscreen chart's visible chart (line, else bar) as a bitmap. */
fun renderChartBitmap(activity: ChartFullscreenActivity): Bitmap {
    val binding = activity.binding
    return CheckInHelper.chartToBitmap(if (binding.lineChart.visibility == View.VISIBLE) binding.lineChart else binding.barChart)
}
