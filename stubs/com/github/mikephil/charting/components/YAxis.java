// Stand-in for MPAndroidChart's YAxis (see charts/BarLineChartBase): the minimum the chart starts at.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private float axisMinimum;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }
}
