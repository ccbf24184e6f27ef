// Stand-in for MPAndroidChart's LineChart (see BarLineChartBase): holds its LineData and draws it
// as straight segments with a dot at each entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawDataSet(Canvas canvas, DataSet<?> set, float left, float bottom, float step,
            float scale, float min, float density) {
        LineDataSet line = (LineDataSet) set;
        float px = 0;
        float py = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = left + step * (e.getX() + 0.5f);
            float y = bottom - (e.getY() - min) * scale;
            paint.setStrokeWidth(line.getLineWidth() * density);
            paint.setColor(line.getColor());
            if (i > 0) {
                canvas.drawLine(px, py, x, y, paint);
            }
            if (line.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(line.getCircleColor());
                // The radius is a fixed 3 dp here, unlike the library, which draws each dot at the
                // data set's circle radius.
                canvas.drawCircle(x, y, 3 * density, paint);
            }
            drawValue(canvas, set, e, x, y, density);
            px = x;
            py = y;
        }
    }
}
