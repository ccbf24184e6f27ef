package app.briefing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.github.mikephil.charting.charts.BarLineChartBase

/** Helpers the check-in, statistics and share screens share. */
object CheckInHelper {
    /** The chart as it shows now, on white, at its laid-out size (at least 1×1). */
    @JvmStatic
    fun chartToBitmap(chart: BarLineChartBase<*>): Bitmap {
        val bitmap = Bitmap.createBitmap(chart.width.coerceAtLeast(1), chart.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        chart.draw(canvas)
        return bitmap
    }
}
