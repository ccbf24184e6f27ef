/*
 * Draws a list of chart points into one of two charts and sets up chart touch handling.
 * populateCharts turns each point into an entry at its list position, labels the x axis with the
 * points' labels, shows the bar chart for the "checkin" type or the line chart for any other, and
 * hides the unused one. It tells the caller through setEmptyState whether there is anything to
 * draw before any data is set. configureChart only sets gesture and drawing options and does not
 * depend on the data.
 */
package app.statistics;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import app.checkin.ChartPoint;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChartUtils {
    /**
     * points and type must be non-null or checkNotNullParameter throws; the two charts and the
     * callback are used without checks. The rotation goes on both x axes before the empty check,
     * so it holds even when nothing is drawn.
     */
    public static void populateCharts(LineChart lineChart, BarChart barChart, List points, String type, float labelRotationAngle, final Function1 setEmptyState) {
        Intrinsics.checkNotNullParameter(points, "points");
        Intrinsics.checkNotNullParameter(type, "chartType");
        final Context context = lineChart.getContext();
        lineChart.getXAxis().setLabelRotationAngle(labelRotationAngle);
        barChart.getXAxis().setLabelRotationAngle(labelRotationAngle);
        // With no points both charts are cleared, redrawn and hidden, the callback gets TRUE, and
        // no colours or data are touched.
        if (points.isEmpty()) {
            lineChart.clear();
            lineChart.invalidate();
            barChart.clear();
            barChart.invalidate();
            lineChart.setVisibility(View.GONE);
            barChart.setVisibility(View.GONE);
            setEmptyState.invoke(Boolean.TRUE);
            return;
        }
        setEmptyState.invoke(Boolean.FALSE);
        // Labels stay in list order, so the label at index i names the entry at x = i in either
        // chart.
        final ArrayList<String> sortedLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
        Iterator iterator = points.iterator();
        while (iterator.hasNext()) {
            sortedLabels.add(((ChartPoint) iterator.next()).label);
        }
        int color = context.getColor(2131035080);
        int lineColor = context.getColor(2131035104);
        // lineColor keeps its own colour only for "badges"; for "points" or any other line type it
        // becomes the bar colour.
        if (!type.equals("badges")) {
            lineColor = color;
        }
        int textColor = context.getColor(2131035125);
        if (type.equals("checkin")) {
            lineChart.setVisibility(View.GONE);
            barChart.setVisibility(View.VISIBLE);
            ArrayList<BarEntry> barEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
            int barIndex = 0;
            for (Object item : points) {
                int nextBarIndex = barIndex + 1;
                // The index turns negative only after overflowing past Integer.MAX_VALUE points,
                // which throws instead of producing wrong x values.
                if (barIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ChartPoint point = (ChartPoint) item;
                barEntries.add(new BarEntry(barIndex, point.value));
                barIndex = nextBarIndex;
            }
            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            barDataSet.setColor(color);
            barDataSet.setValueTextColor(textColor);
            barDataSet.setValueTextSize(9.0f);
            BarData barData = new BarData(barDataSet);
            // Each bar takes 0.55 of the one-unit gap between neighbouring x values, leaving space
            // between bars.
            barData.setBarWidth(0.55f);
            barChart.setData(barData);
            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new IndexAxisValueFormatter(sortedLabels));
            xAxis.setGranularity(1.0f);
            int size = sortedLabels.size();
            // At most 12 labels are requested, not forced: 30 points give 12, 5 points give 5, and
            // granularity 1 keeps labels on whole indexes.
            xAxis.setLabelCount(size > 12 ? 12 : size, false);
            xAxis.setTextColor(textColor);
            YAxis axisLeft = barChart.getAxisLeft();
            axisLeft.setAxisMinimum(0.0f);
            axisLeft.setTextColor(textColor);
            barChart.getAxisRight().setEnabled(false);
            barChart.getDescription().setEnabled(false);
            barChart.getLegend().setEnabled(false);
            barChart.setFitBars(true);
            barChart.invalidate();
            return;
        }
        // Every type other than "checkin" takes this line-chart path.
        barChart.setVisibility(View.GONE);
        lineChart.setVisibility(View.VISIBLE);
        ArrayList<Entry> lineEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
        int lineIndex = 0;
        for (Object item : points) {
            int nextLineIndex = lineIndex + 1;
            if (lineIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ChartPoint point = (ChartPoint) item;
            lineEntries.add(new Entry(lineIndex, point.value));
            lineIndex = nextLineIndex;
        }
        LineDataSet lineDataSet = new LineDataSet(lineEntries, "");
        lineDataSet.setColor(lineColor);
        lineDataSet.setCircleColor(lineColor);
        lineDataSet.setValueTextColor(textColor);
        lineDataSet.setValueTextSize(9.0f);
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawValues(true);
        lineChart.setData(new LineData(lineDataSet));
        XAxis lineXAxis = lineChart.getXAxis();
        lineXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        lineXAxis.setValueFormatter(new IndexAxisValueFormatter(sortedLabels));
        lineXAxis.setTextColor(textColor);
        lineChart.getAxisLeft().setTextColor(textColor);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.invalidate();
    }

    /**
     * Enables dragging, zooming on both axes, pinch and double-tap zoom, and highlighting while
     * dragging; 0.92 friction lets a fling coast a little, values are drawn only while fewer than
     * 240 entries are in view, and touches go to this package's ChartTouchListener.
     */
    public static void configureChart(BarLineChartBase barLineChartBase) {
        barLineChartBase.setTouchEnabled(true);
        barLineChartBase.setDragEnabled(true);
        barLineChartBase.setScaleXEnabled(true);
        barLineChartBase.setScaleYEnabled(true);
        barLineChartBase.setPinchZoom(true);
        barLineChartBase.setDoubleTapToZoomEnabled(true);
        barLineChartBase.setHighlightPerDragEnabled(true);
        barLineChartBase.setDragDecelerationFrictionCoef(0.92f);
        barLineChartBase.setMaxVisibleValueCount(240);
        barLineChartBase.setOnTouchListener(new ChartTouchListener());
    }
}
