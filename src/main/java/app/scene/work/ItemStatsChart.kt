package app.scene.work

import android.graphics.Bitmap
import android.view.View
import app.briefing.CheckInHelper
import com.github.mikephil.charting.charts.BarLineChartBase
import com.ixdarex.dailystarpro2.ui.scene.ItemStatsActivity

/**
 * Renders whichever item-statistics chart is showing into a bitmap for the share card. If the line
 * chart is hidden in any way, the bar chart is captured, even when it is hidden too.
 */
suspend fun loadItemStatsChart(activity: ItemStatsActivity): Bitmap {
    val binding = activity.binding
    val chart: BarLineChartBase<*> = if (binding.lineChart.visibility == View.VISIBLE) binding.lineChart else binding.barChart
    return CheckInHelper.chartToBitmap(chart)
}
