/*
 * Handles every button on the fullscreen chart screen with one listener class, where the index
 * fixed at construction picks the action and the activity field is the screen it acts on. Index 0
 * closes the screen, 1 opens the share dialog, 2 to 4 switch the chart range, and 5 onward switch
 * the chart type through the activity's setters.
 */
package app.statistics;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.briefing.CheckInHelper;

import com.ixdarex.dailystarpro2.ui.statistics.ChartFullscreenActivity;

public final class ChartFullscreenClickListener implements View.OnClickListener {
    public final int index;
    public final ChartFullscreenActivity activity;

    public ChartFullscreenClickListener(ChartFullscreenActivity chartFullscreenActivity, int index) {
        this.index = index;
        this.activity = chartFullscreenActivity;
    }

    @Override
    public final void onClick(View view) {
        final ChartFullscreenActivity chartFullscreenActivity = this.activity;
        // Each index maps to exactly one call and returns at once, so one listener never performs
        // two actions.
        switch (this.index) {
            case 0: {
                int defaultZero = ChartFullscreenActivity.DEFAULT_ZERO;
                chartFullscreenActivity.finish();
                return;
            }
            case 1: {
                int defaultZero = ChartFullscreenActivity.DEFAULT_ZERO;
                // Share opens the dialog with the share card this activity's chart makes.
                CheckInHelper.showShareDialog(chartFullscreenActivity, LifecycleOwnerKt.getLifecycleScope(chartFullscreenActivity), continuation -> new SceneImageLoader(chartFullscreenActivity).load(continuation));
                return;
            }
            case 2: {
                int defaultZero = ChartFullscreenActivity.DEFAULT_ZERO;
                // Ranges are passed as the plain strings "10", "week" and "month"; setChartRange
                // decides what each one means.
                chartFullscreenActivity.setChartRange("10");
                return;
            }
            case 3: {
                int defaultZero = ChartFullscreenActivity.DEFAULT_ZERO;
                chartFullscreenActivity.setChartRange("week");
                return;
            }
            case 4: {
                int defaultZero = ChartFullscreenActivity.DEFAULT_ZERO;
                chartFullscreenActivity.setChartRange("month");
                return;
            }
            case 5: {
                int defaultZero = ChartFullscreenActivity.DEFAULT_ZERO;
                chartFullscreenActivity.setChartType("points");
                return;
            }
            case 6: {
                int defaultZero = ChartFullscreenActivity.DEFAULT_ZERO;
                chartFullscreenActivity.setChartType("badges");
                return;
            }
            // Any index other than 0 to 6, negative ones included, lands here and passes
            // "checkin", the same string ChartUtils.populateCharts treats as its bar-chart case.
            default: {
                int defaultZero = ChartFullscreenActivity.DEFAULT_ZERO;
                chartFullscreenActivity.setChartType("checkin");
                return;
            }
        }
    }
}
