// Stand-in for MPAndroidChart's Description (see charts/BarLineChartBase); not drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
