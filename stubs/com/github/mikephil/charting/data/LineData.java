// Stand-in for MPAndroidChart's LineData (see charts/BarLineChartBase).
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }
}
