/*
 * Captures whichever chart the fullscreen activity currently shows as a bitmap, packaged as a
 * suspend block. invoke builds a fresh copy tied to the caller's continuation through create and
 * runs its body at once, and that body returns the bitmap without ever suspending.
 */
package app.statistics;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;

import app.briefing.CheckInHelper;

import app.ui.binding.ChartFullscreenBinding;

import checks.NullChecks;

import com.ixdarex.dailystarpro2.ui.statistics.ChartFullscreenActivity;

import continuations.Continuable;

import functions.Callback2;

import tls.CharUtils;

import scopes.TaskScope;

import tasks.SuspendBlock;

import values.NoValue;

public final class ChartLoadCoroutine extends SuspendBlock implements Callback2 {
    public final ChartFullscreenActivity activity;

    public ChartLoadCoroutine(ChartFullscreenActivity chartFullscreenActivity, Continuable continuation) {
        super(2, continuation);
        this.activity = chartFullscreenActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is cast but not kept, since create builds the copy from the activity
        // alone; NoValue is passed as the first resume result, so each call runs with its own
        // block state.
        return ((ChartLoadCoroutine) create((TaskScope) scope, (Continuable) continuation)).invokeSuspend(NoValue.INSTANCE);
    }

    @Override
    public final Continuable create(Object value, Continuable continuation) {
        return new ChartLoadCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CharUtils.throwOnFailure(result);
        ChartFullscreenActivity chartFullscreenActivity = this.activity;
        ChartFullscreenBinding chartFullscreenBinding = chartFullscreenActivity.binding;
        // The binding is null until the activity has set up its views, and throwUninitialized
        // reports it by the name "binding".
        if (chartFullscreenBinding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        BarLineChartBase chart;
        // Visibility 0 is View.VISIBLE: a shown line chart wins, otherwise the bar chart is taken,
        // even when both are hidden, as ChartUtils.populateCharts leaves them for an empty point
        // list.
        if (((LineChart) chartFullscreenBinding.lineChart).getVisibility() == 0) {
            ChartFullscreenBinding currentBinding = chartFullscreenActivity.binding;
            if (currentBinding == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            chart = (LineChart) currentBinding.lineChart;
        } else {
            ChartFullscreenBinding currentBinding = chartFullscreenActivity.binding;
            if (currentBinding == null) {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
            chart = (BarChart) currentBinding.barChart;
        }
        // The bitmap is returned straight as the block's result.
        return CheckInHelper.chartToBitmap(chart);
    }
}
