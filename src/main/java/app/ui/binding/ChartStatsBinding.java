/*
 * Holds direct references to the widgets of a chart statistics screen hosted in a FrameLayout
 * root, set once through the constructor and exposed as final fields. It mirrors the dashboard
 * binding's charts, lists, statItem slots and texts. It adds previous, next and menu image buttons
 * and an action button, and has eight metric labels instead of six. There are no methods beyond
 * the constructor, and no references are validated.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import data.HolidayRepository;

/**
 * The field order below does not match the constructor's parameter order. Use the constructor
 * signature when creating an instance.
 */
public final class ChartStatsBinding {
    public final FrameLayout root;
    public final MaterialCardView summaryCard;
    /**
     * previousButton, nextButton and menuButton are all ImageButton parameters, placed second to
     * fourth. Only their position tells them apart.
     */
    public final ImageButton previousButton;
    public final HolidayRepository statItem1;
    public final HolidayRepository statItem2;
    public final HolidayRepository statItem3;
    public final HolidayRepository statItem4;
    public final HolidayRepository statItem5;
    public final HolidayRepository statItem6;
    public final HolidayRepository statItem7;
    public final HolidayRepository statItem8;
    public final HolidayRepository statItem9;
    public final HolidayRepository statItem10;
    public final HolidayRepository statItem11;
    public final HolidayRepository statItem12;
    public final HolidayRepository statItem13;
    public final HolidayRepository statItem14;
    public final HolidayRepository statItem15;
    public final ProgressBar loadingBar;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    /**
     * With the three primary, secondary and tertiary texts, these eight labels make eleven
     * TextView parameters, matched only by position.
     */
    public final TextView metricLabel1;
    public final TextView metricLabel2;
    public final TextView metricLabel3;
    public final TextView metricLabel4;
    public final TextView metricLabel5;
    public final TextView metricLabel6;
    public final TextView metricLabel7;
    public final TextView metricLabel8;
    public final ImageButton nextButton;
    public final ImageButton menuButton;
    public final BarChart barChart;
    public final LineChart lineChart;
    public final ProgressBar syncBar;
    public final RecyclerView historyList;
    public final RecyclerView detailList;
    public final RecyclerView sideList;
    public final MaterialButton actionButton;
    public final SwipeRefreshLayout refreshLayout;


    /**
     * Navigation and action buttons come first, then summaryCard, the statItems, the charts and
     * the lists. refreshLayout sits between metricLabel2 and metricLabel3. For example, a caller
     * that passes all eight labels back to back puts metricLabel3's TextView in the
     * SwipeRefreshLayout slot. That fails to compile, because a TextView is not a
     * SwipeRefreshLayout. Arguments are stored unchecked.
     */
    public ChartStatsBinding(FrameLayout root, ImageButton previousButton, ImageButton nextButton, ImageButton menuButton, MaterialButton actionButton, MaterialCardView summaryCard, HolidayRepository statItem1, HolidayRepository statItem2, HolidayRepository statItem3, HolidayRepository statItem4, HolidayRepository statItem5, HolidayRepository statItem6, HolidayRepository statItem7, HolidayRepository statItem8, HolidayRepository statItem9, HolidayRepository statItem10, HolidayRepository statItem11, HolidayRepository statItem12, HolidayRepository statItem13, HolidayRepository statItem14, HolidayRepository statItem15, BarChart barChart, LineChart lineChart, ProgressBar loadingBar, TextView primaryText, TextView secondaryText, TextView tertiaryText, ProgressBar syncBar, RecyclerView historyList, RecyclerView detailList, RecyclerView sideList, TextView metricLabel1, TextView metricLabel2, SwipeRefreshLayout refreshLayout, TextView metricLabel3, TextView metricLabel4, TextView metricLabel5, TextView metricLabel6, TextView metricLabel7, TextView metricLabel8) {
        this.root = root;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.menuButton = menuButton;
        this.actionButton = actionButton;
        this.summaryCard = summaryCard;
        this.statItem1 = statItem1;
        this.statItem2 = statItem2;
        this.statItem3 = statItem3;
        this.statItem4 = statItem4;
        this.statItem5 = statItem5;
        this.statItem6 = statItem6;
        this.statItem7 = statItem7;
        this.statItem8 = statItem8;
        this.statItem9 = statItem9;
        this.statItem10 = statItem10;
        this.statItem11 = statItem11;
        this.statItem12 = statItem12;
        this.statItem13 = statItem13;
        this.statItem14 = statItem14;
        this.statItem15 = statItem15;
        this.barChart = barChart;
        this.lineChart = lineChart;
        this.loadingBar = loadingBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.syncBar = syncBar;
        this.historyList = historyList;
        this.detailList = detailList;
        this.sideList = sideList;
        this.metricLabel1 = metricLabel1;
        this.metricLabel2 = metricLabel2;
        // Assignment follows the parameter order. The fields are independent, so the order of
        // these lines has no effect.
        this.refreshLayout = refreshLayout;
        this.metricLabel3 = metricLabel3;
        this.metricLabel4 = metricLabel4;
        this.metricLabel5 = metricLabel5;
        this.metricLabel6 = metricLabel6;
        this.metricLabel7 = metricLabel7;
        this.metricLabel8 = metricLabel8;
    }
}
