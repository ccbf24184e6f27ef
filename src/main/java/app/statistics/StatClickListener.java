/*
 * Handles clicks across the statistics tab with one listener class. Each view gets an instance
 * whose kind chooses the action, and every case returns after acting on the fragment it holds. Any
 * number without its own case, 3 included, reaches the default branch and refreshes the view
 * model.
 */
package app.statistics;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.briefing.CheckInHelper;

import com.ixdarex.dailystarpro2.ui.statistics.ChartFullscreenActivity;
import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity;
import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment;

/**
 * Clicks of the statistics tab. Tabs: 0 points, 4 badges, 5 check-ins. Periods: 6 ten days,
 * 7 weeks, 8 months. 9 opens the chart full screen, 1 the check-in log, 2 shares the chart,
 * 3 reloads.
 */
public final class StatClickListener implements View.OnClickListener {
    public final StatisticsFragment fragment;
    public final int kind;

    public StatClickListener(StatisticsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        StatisticsFragment f = this.fragment;
        switch (kind) {
            case 0:
                f.setSelectedTab("points");
                return;
            case 4:
                f.setSelectedTab("badges");
                return;
            case 5:
                f.setSelectedTab("checkin");
                return;
            case 6:
                f.setSelectedPeriod("10");
                return;
            case 7:
                f.setSelectedPeriod("week");
                return;
            case 8:
                f.setSelectedPeriod("month");
                return;
            case 9:
                // The current tab and period strings travel as extras, so the fullscreen chart
                // opens on what the tab shows now.
                f.startActivity(new Intent(f.requireContext(), ChartFullscreenActivity.class)
                        .putExtra("chart_type", f.selectedTab)
                        .putExtra("chart_range", f.selectedPeriod));
                return;
            case 1:
                f.startActivity(new Intent(f.requireContext(), CheckinLogActivity.class));
                return;
            case 2:
                // The scene record is read once, at click time; later changes do not reach this
                // share.
                ChartShareCoroutine share = new ChartShareCoroutine(f.requireContext(), f.getStatisticsViewModel().getSceneRecord().getValue(), f);
                // The view lifecycle scope is cancelled when the fragment's view is destroyed;
                // share::share is passed as the action the dialog calls.
                CheckInHelper.showShareDialog(f.requireActivity(), LifecycleOwnerKt.getLifecycleScope(f.getViewLifecycleOwner()), share::share);
                return;
            default:
                f.getStatisticsViewModel().refresh();
        }
    }
}
