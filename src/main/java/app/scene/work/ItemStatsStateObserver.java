/*
 * Applies values from the stats screen to the ChartDashboardBinding views of ItemStatsActivity.
 * The non-zero kind takes a full ItemStatsUiState and in one pass sets the loading indicators, the
 * refresh spinner, the title, fifteen period counters, three lists with their empty placeholders
 * and the charts. At its end it creates a kind-0 instance bound to the same activity and hands it
 * to ChartUtils.populateCharts as the final argument. Each step reads activity.binding again and
 * checks it, so a null binding partway through throws and leaves the views already set as they
 * are; otherwise both branches return kotlin.Unit.INSTANCE.
 */
package app.scene.work;

import android.view.View;
import android.widget.TextView;

import app.statistics.ChartUtils;
import app.ui.binding.ChartDashboardBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.ixdarex.dailystarpro2.ui.scene.ItemStatsActivity;

import java.util.List;

// kind 0 toggles views from a boolean flag, any other kind renders an ItemStatsUiState
public final class ItemStatsStateObserver implements kotlin.jvm.functions.Function1 {

    public final int kind;
    /**
     * Source of the binding, adapters, action bar, category and the isRefreshing flag that invoke
     * reads and writes.
     */
    public final ItemStatsActivity activity;

    public ItemStatsStateObserver(ItemStatsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int kind = this.kind;
        ItemStatsActivity activity = this.activity;

        switch (kind) {
            case 0:
                // The value is unboxed from Object, so null throws a NullPointerException and a
                // non-Boolean value a ClassCastException.
                boolean isProVersion = (boolean) value;
                ChartDashboardBinding binding = activity.binding;
                if(binding == null) { u2.i.h("binding"); throw null; }
                // metricLabel5 and filterButton always take opposite visibility: true shows the
                // label and hides the button, false does the reverse.
                binding.metricLabel5.setVisibility(isProVersion ? View.VISIBLE : View.GONE);
                ChartDashboardBinding binding3 = activity.binding;
                if(binding3 == null) { u2.i.h("binding"); throw null; }
                binding3.filterButton.setVisibility(isProVersion ? View.GONE : View.VISIBLE);
                break;
            default:
                // A value of any other type throws ClassCastException here, before any view
                // changes.
                ItemStatsUiState state = (ItemStatsUiState) value;
                int i = ItemStatsActivity.INITIAL_TAB;

                u2.i.b(state);

                final boolean isLoading = state.loading;
                final boolean isReady = state.ready;
                String taskName = state.taskName;
                final PeriodCounts currentCheckins = state.checkins;
                final PeriodCounts currentPoints = state.points;
                final PeriodCounts currentBadges = state.badges;
                final List badgeDistribution = state.badgeDistribution;
                final List pointsDetailRows = state.pointsDetailRows;
                final List badgesDetailRows = state.badgesDetailRows;
                ChartDashboardBinding binding4 = activity.binding;
                if(binding4 == null) { u2.i.h("binding"); throw null; }
                // syncBar follows loading alone, while the chart's loadingBar further down follows
                // chartLoading, so the two can differ.
                binding4.syncBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                ChartDashboardBinding binding5 = activity.binding;
                if(binding5 == null) { u2.i.h("binding"); throw null; }
                // Content dims to 0.45 only while loading with ready still false; e.g.
                // loading=true with ready=true stays at 1.0, so a reload over data already shown
                // is not dimmed.
                binding5.scrollContainer.setAlpha(!isLoading || isReady ? 1.0f : 0.45f);
                ChartDashboardBinding binding6;
                // Runs only after a refresh started by ItemStatsActionHandler.onRefresh and once
                // loading has ended. Clearing isRefreshing means later states don't call
                // setRefreshing(false) again, and a load without a pull gesture never touches the
                // spinner.
                if (!isLoading && activity.isRefreshing) {
                    binding6 = activity.binding;
                    if(binding6 == null) { u2.i.h("binding"); throw null; }
                    binding6.refreshLayout.setRefreshing(false);
                    activity.isRefreshing = false;
                }
                // A null name, as in the empty default state, leaves the current title unchanged;
                // a missing action bar is skipped as well.
                if (taskName != null) {
                    androidx.appcompat.app.ActionBar supportActionBar = activity.getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setTitle(taskName);
                    }
                }

                final PeriodCounts periodCounts = currentCheckins;
                final PeriodCounts periodCounts2 = currentPoints;
                final PeriodCounts periodCounts3 = currentBadges;

                // Check-in counters use statItem7, 9, 6, 10 and 8 for today, week, month, year and
                // total; the numbering does not follow period order, so check the layout before
                // moving one.
                ChartDashboardBinding binding7 = activity.binding;
                if(binding7 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding7.statItem7.valueText).setText(String.valueOf(periodCounts.today));
                ChartDashboardBinding binding8 = activity.binding;
                if(binding8 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding8.statItem9.valueText).setText(String.valueOf(periodCounts.week));
                ChartDashboardBinding binding9 = activity.binding;
                if(binding9 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding9.statItem6.valueText).setText(String.valueOf(periodCounts.month));
                ChartDashboardBinding binding10 = activity.binding;
                if(binding10 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding10.statItem10.valueText).setText(String.valueOf(periodCounts.year));
                ChartDashboardBinding binding11 = activity.binding;
                if(binding11 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding11.statItem8.valueText).setText(String.valueOf(periodCounts.total));

                // Point counters use statItem12, 14, 11, 15 and 13 for today, week, month, year
                // and total.
                ChartDashboardBinding binding12 = activity.binding;
                if(binding12 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding12.statItem12.valueText).setText(String.valueOf(periodCounts2.today));
                ChartDashboardBinding binding13 = activity.binding;
                if(binding13 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding13.statItem14.valueText).setText(String.valueOf(periodCounts2.week));
                ChartDashboardBinding binding14 = activity.binding;
                if(binding14 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding14.statItem11.valueText).setText(String.valueOf(periodCounts2.month));
                ChartDashboardBinding binding15 = activity.binding;
                if(binding15 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding15.statItem15.valueText).setText(String.valueOf(periodCounts2.year));
                ChartDashboardBinding binding16 = activity.binding;
                if(binding16 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding16.statItem13.valueText).setText(String.valueOf(periodCounts2.total));

                // Badge counters use statItem2, 4, 1, 5 and 3 for today, week, month, year and
                // total; String.valueOf prints plain integers, e.g. 0 for the empty state.
                ChartDashboardBinding binding17 = activity.binding;
                if(binding17 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding17.statItem2.valueText).setText(String.valueOf(periodCounts3.today));
                ChartDashboardBinding binding18 = activity.binding;
                if(binding18 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding18.statItem4.valueText).setText(String.valueOf(periodCounts3.week));
                ChartDashboardBinding binding19 = activity.binding;
                if(binding19 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding19.statItem1.valueText).setText(String.valueOf(periodCounts3.month));
                ChartDashboardBinding binding20 = activity.binding;
                if(binding20 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding20.statItem5.valueText).setText(String.valueOf(periodCounts3.year));
                ChartDashboardBinding binding21 = activity.binding;
                if(binding21 == null) { u2.i.h("binding"); throw null; }
                ((TextView) binding21.statItem3.valueText).setText(String.valueOf(periodCounts3.total));

                // An empty distribution hides summaryCard and skips submitList, so gridAdapter
                // keeps whatever list it last received; a non-empty one shows the card and submits
                // the list.
                if (badgeDistribution.isEmpty()) {
                    ChartDashboardBinding binding22 = activity.binding;
                    if(binding22 == null) { u2.i.h("binding"); throw null; }
                    binding22.summaryCard.setVisibility(View.GONE);
                } else {
                    ChartDashboardBinding binding23 = activity.binding;
                    if(binding23 == null) { u2.i.h("binding"); throw null; }
                    binding23.summaryCard.setVisibility(View.VISIBLE);
                    activity.gridAdapter.submitList(badgeDistribution);
                }

                // The points list is submitted even when empty; sideList shows when rows exist,
                // and metricLabel6 shows in its place when none do.
                activity.pointsAdapter.submitList(pointsDetailRows);
                final boolean hasPoints = !pointsDetailRows.isEmpty();
                ChartDashboardBinding binding24 = activity.binding;
                if(binding24 == null) { u2.i.h("binding"); throw null; }
                binding24.sideList.setVisibility(hasPoints ? View.VISIBLE : View.GONE);
                ChartDashboardBinding binding25 = activity.binding;
                if(binding25 == null) { u2.i.h("binding"); throw null; }
                binding25.metricLabel6.setVisibility(hasPoints ? View.GONE : View.VISIBLE);

                // Badges follow the same pattern: historyList when there are rows, metricLabel4
                // when there are none.
                activity.badgesAdapter.submitList(badgesDetailRows);
                final boolean hasBadges = !badgesDetailRows.isEmpty();
                ChartDashboardBinding binding26 = activity.binding;
                if(binding26 == null) { u2.i.h("binding"); throw null; }
                binding26.historyList.setVisibility(hasBadges ? View.VISIBLE : View.GONE);
                ChartDashboardBinding binding27 = activity.binding;
                if(binding27 == null) { u2.i.h("binding"); throw null; }
                binding27.metricLabel4.setVisibility(hasBadges ? View.GONE : View.VISIBLE);

                ChartDashboardBinding binding28 = activity.binding;
                if(binding28 == null) { u2.i.h("binding"); throw null; }
                binding28.loadingBar.setVisibility(state.chartLoading ? View.VISIBLE : View.GONE);
                final List chartPoints = state.chartPoints;
                ChartDashboardBinding binding29 = activity.binding;
                if(binding29 == null) { u2.i.h("binding"); throw null; }
                LineChart lineChart = binding29.lineChart;
                // Both charts go to populateCharts together with the chart points, the activity's
                // category, 0.0f and a new kind-0 observer bound to the same activity.
                ChartUtils.populateCharts(lineChart, binding29.barChart, chartPoints, activity.category, 0.0f, new ItemStatsStateObserver(activity, 0));
                break;
        }
        return unit;
    }
}
