// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only
// the classes and members the app calls. It holds the data it is given and draws it plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/** Base of the line and bar chart: settings, axes and the data, drawn as plain shapes. */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    protected T mData;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    /**
     * This stub only stores these flags and handles no touch, drag or zoom gestures at all, while
     * the library's chart responds to them.
     */
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    /**
     * drawValue ignores this count, while the library stops drawing value labels once more entries
     * are shown than this.
     */
    private int maxVisibleValueCount = 100;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This stub only stores the data. The library's setData also sets up the default value
     * formatter and recalculates the chart through notifyDataSetChanged.
     */
    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** Draws the y axis from zero (or the axis minimum) to the largest value, then the data. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float pad = 24 * density;
        float left = pad;
        float right = getWidth() - pad / 2;
        float top = pad / 2;
        float bottom = getHeight() - pad;
        float max = Math.max(mData.getYMax(), 1f);
        float min = Math.min(axisLeft.getAxisMinimum(), mData.getYMin());
        int count = Math.max(mData.getXMax() + 1, 1);
        float step = (right - left) / count;
        paint.setStrokeWidth(density);
        paint.setColor(axisLeft.getTextColor());
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(xAxis.getTextColor());
        int labelStep = Math.max(1, (int) Math.ceil(count / (double) Math.max(1, xAxis.getLabelCount())));
        for (int i = 0; i < count; i += labelStep) {
            String label = xAxis.getValueFormatter() != null
                    ? xAxis.getValueFormatter().getFormattedValue(i) : String.valueOf(i);
            canvas.drawText(label, left + step * (i + 0.5f), bottom + 12 * density, paint);
        }
        for (DataSet<?> set : mData.getDataSets()) {
            drawDataSet(canvas, set, left, bottom, step, (bottom - top) / (max - min), min, density);
        }
    }

    /** Draws one data set: x index i at the middle of slot i, values scaled to the height. */
    protected abstract void drawDataSet(Canvas canvas, DataSet<?> set, float left, float bottom,
            float step, float scale, float min, float density);

    protected void drawValue(Canvas canvas, DataSet<?> set, Entry e, float x, float y, float density) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor() == 0 ? Color.BLACK : set.getValueTextColor());
        paint.setTextSize(set.getValueTextSize() * density);
        float v = e.getY();
        canvas.drawText(v == (int) v ? String.valueOf((int) v) : String.valueOf(v), x, y - 4 * density, paint);
    }
}
