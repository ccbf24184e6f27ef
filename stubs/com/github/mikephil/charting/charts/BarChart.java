// Stand-in for MPAndroidChart's BarChart (see BarLineChartBase): holds its BarData and draws one
// filled bar per entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This stub only stores the flag. In the library it widens the x range so the outer bars show
     * whole.
     */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected void drawDataSet(Canvas canvas, DataSet<?> set, float left, float bottom, float step,
            float scale, float min, float density) {
        float half = step * (mData == null ? 0.85f : mData.getBarWidth()) / 2;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = left + step * (e.getX() + 0.5f);
            float y = bottom - (e.getY() - min) * scale;
            paint.setColor(set.getColor());
            canvas.drawRect(x - half, y, x + half, bottom, paint);
            drawValue(canvas, set, e, x, y, density);
        }
    }
}
