/*
 * Captures the dashboard chart now on screen as the result of k, using
 * CheckInHelper.chartToBitmap. g builds a fresh instance through j with the same activity and runs
 * k on it at once, returning whatever k returns.
 */
package app.scene.work;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.ixdarex.dailystarpro2.ui.scene.ItemStatsActivity;

import app.briefing.CheckInHelper;
import app.ui.binding.ChartDashboardBinding;

// Renders whichever chart is currently visible
public final class ItemStatsChartCoroutine extends m2.h_2 implements t2.p_2 {

    public final ItemStatsActivity activity;

    public ItemStatsChartCoroutine(ItemStatsActivity activity, k2.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((ItemStatsChartCoroutine) j((C2.t_2) scope, (k2.d_2) continuation)).k(g2.l_2.a);
    }

    @Override
    public final k2.d_2 j(Object scope, k2.d_2 continuation) {
        return new ItemStatsChartCoroutine(activity, continuation);
    }

    @Override
    public final Object k(Object result) {
        T2.d_2.h0(result);
        ItemStatsActivity activity = this.activity;
        ChartDashboardBinding binding = activity.binding;
        // A null binding ends the call with an exception rather than returning a value.
        if(binding == null) { u2.i.h("binding"); throw null; }
        // getVisibility() 0 is View.VISIBLE; if the line chart is INVISIBLE or GONE, the bar chart
        // is the one captured.
        BarLineChartBase chartToBitmap = binding.lineChart.getVisibility() == 0 ? (BarLineChartBase) binding.lineChart : (BarLineChartBase) binding.barChart;
        return CheckInHelper.chartToBitmap(chartToBitmap);
    }
}
