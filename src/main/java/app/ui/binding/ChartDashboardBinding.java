/*
 * Holds direct references to the widgets of one chart dashboard screen, so calling code reaches
 * each widget through a field instead of looking it up. The single constructor takes every
 * reference by position and copies it into a final field, which fixes the set of widgets for the
 * life of the object. There are no other methods, and nothing here checks the references for null.
 * Fifteen statItem slots, six metric labels, two charts from the charting library and three lists
 * make up most of the state.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import data.HolidayRepository;

/**
 * The class is final, so it cannot be subclassed. Adding a widget means adding a field and a
 * constructor parameter together.
 */
public final class ChartDashboardBinding {
    public final LinearLayout root;
    public final ImageButton filterButton;
    public final MaterialButton refreshButton;
    /**
     * All fifteen statItem fields share one type, so the compiler cannot notice two of them
     * swapped at a call site. statItem1 through statItem15 are matched only by argument position.
     */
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
     * Together with primaryText, secondaryText and tertiaryText, these make nine TextView
     * parameters. A mix-up among them compiles silently.
     */
    public final TextView metricLabel1;
    public final TextView metricLabel2;
    public final TextView metricLabel3;
    public final TextView metricLabel4;
    public final TextView metricLabel5;
    public final TextView metricLabel6;
    public final MaterialCardView summaryCard;
    public final BarChart barChart;
    public final LineChart lineChart;
    public final ProgressBar syncBar;
    public final RecyclerView historyList;
    public final RecyclerView detailList;
    public final RecyclerView sideList;
    public final ScrollView scrollContainer;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialToolbar toolbar;


    /**
     * Parameters come in a different order from the field declarations. summaryCard is the fourth
     * argument, right after refreshButton, though its field sits after the metric labels. The
     * three texts follow loadingBar, the labels follow refreshLayout, and toolbar is last. Callers
     * must follow this parameter list, not the field list. Each argument is stored as given, and
     * every final field is assigned exactly once, as Java requires before the constructor returns.
     */
    public ChartDashboardBinding(LinearLayout root, ImageButton filterButton, MaterialButton refreshButton, MaterialCardView summaryCard, HolidayRepository statItem1, HolidayRepository statItem2, HolidayRepository statItem3, HolidayRepository statItem4, HolidayRepository statItem5, HolidayRepository statItem6, HolidayRepository statItem7, HolidayRepository statItem8, HolidayRepository statItem9, HolidayRepository statItem10, HolidayRepository statItem11, HolidayRepository statItem12, HolidayRepository statItem13, HolidayRepository statItem14, HolidayRepository statItem15, BarChart barChart, LineChart lineChart, ProgressBar loadingBar, TextView primaryText, TextView secondaryText, TextView tertiaryText, ProgressBar syncBar, RecyclerView historyList, RecyclerView detailList, RecyclerView sideList, ScrollView scrollContainer, SwipeRefreshLayout refreshLayout, TextView metricLabel1, TextView metricLabel2, TextView metricLabel3, TextView metricLabel4, TextView metricLabel5, TextView metricLabel6, MaterialToolbar toolbar) {
        this.root = root;
        this.filterButton = filterButton;
        this.refreshButton = refreshButton;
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
        this.scrollContainer = scrollContainer;
        this.refreshLayout = refreshLayout;
        this.metricLabel1 = metricLabel1;
        this.metricLabel2 = metricLabel2;
        this.metricLabel3 = metricLabel3;
        this.metricLabel4 = metricLabel4;
        this.metricLabel5 = metricLabel5;
        this.metricLabel6 = metricLabel6;
        this.toolbar = toolbar;
    }
}
