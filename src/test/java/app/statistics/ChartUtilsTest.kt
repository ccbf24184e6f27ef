/*
 * Checks ChartUtils.populateCharts, which fills either the line or the bar chart from ChartPoints
 * depending on the type. It reports through a callback whether the list was empty. One LineChart
 * and one BarChart are reused across the three calls, so each call must reset the visibility the
 * last one set.
 */
package app.statistics

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.checkin.ChartPoint
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChartUtilsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val line = LineChart(app)
    private val bar = BarChart(app)
    /**
     * Last value passed to the callback; true means there were no points.
     */
    private var empty: Any? = null

    private fun populate(points: List<ChartPoint>, type: String) =
        ChartUtils.populateCharts(line, bar, points, type, 0f) { empty = it; Unit }

    @Test
    fun checkinsDrawBarsOtherTypesALineAndNoPointsHideBoth() {
        populate(listOf(ChartPoint(2f, "03-01"), ChartPoint(0f, "03-02")), "checkin")
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(View.GONE, line.visibility)
        // The first bar's height is the first point's value, 2.
        assertEquals(2f, bar.data!!.dataSets[0].getEntryForIndex(0).y)
        // X value 1 is labelled with the second point's label, so the axis maps index to label.
        assertEquals("03-02", bar.xAxis.valueFormatter.getFormattedValue(1f))

        populate(listOf(ChartPoint(5f, "03-01")), "points")
        assertEquals(View.VISIBLE, line.visibility)
        assertEquals(View.GONE, bar.visibility)
        // One point is not empty, so the callback got false.
        assertEquals(false, empty)

        populate(emptyList(), "points")
        assertEquals(View.GONE, line.visibility)
        assertEquals(View.GONE, bar.visibility)
        // With no points the line chart's data is also cleared.
        assertNull(line.data)
        assertEquals(true, empty)
    }
}
