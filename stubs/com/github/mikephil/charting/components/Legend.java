// Stand-in for MPAndroidChart's Legend (see charts/BarLineChartBase); not drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
