/*
 * Builds a statistics dashboard screen: onCreate inflates one layout, binds its views into a
 * ChartDashboardBinding, and sets up the toolbar, fifteen stat cards, three lists, two charts and
 * two rows of selectable labels. One row picks a category ("points", "badges", "checkin") and the
 * other a range ("10", "week", "month"). setCategory and setRange restyle their row and pass the
 * current category and range together to the view model's updateFilter. Both do nothing while
 * isInitializing is true, and both use binding, so they depend on onCreate having run first. The
 * view model is created lazily and shared through getViewModel.
 */
package com.ixdarex.dailystarpro2.ui.scene;

import app.ui.base.BaseActivity;

import com.ixdarex.dailystarpro2.R;



import data.HolidayRepository;

import app.ui.binding.ChartDashboardBinding;

import app.work.ToolbarUtils;

import app.scene.work.CheckinViewModel;
import app.scene.work.ItemStatsActionHandler;
import app.scene.work.ItemStatsArgsProvider;
import app.scene.work.ItemStatsClickListener;
import app.scene.work.ItemStatsStateObserver;
import app.scene.work.ItemStatsTitleProvider;
import app.scene.work.SceneSyncStateCoroutine;



import app.ui.listeners.ScrollChildCallback;

import app.rewards.FunctionObserver;



import app.statistics.ChartUtils;
import app.statistics.StatAdapter;

import tasks.PostedTask;



import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.ActionBar;
import tls.CharUtils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

public final class ItemStatsActivity extends BaseActivity {
    public static final int INITIAL_TAB = 0;
    /**
     * Each kotlin lazy runs its provider on the first getValue call and caches the result; the int
     * argument picks which provider variant is built.
     */
    public final kotlin.Lazy lazyPoints = kotlin.LazyKt.lazy(new ItemStatsArgsProvider(this, 0));
    public final kotlin.Lazy lazyBadges = kotlin.LazyKt.lazy(new ItemStatsArgsProvider(this, 1));
    /**
     * ViewModelLazy takes the class, a store producer and a factory producer, resolves the
     * CheckinViewModel on first access and caches it; getViewModel is the only reader here.
     */
    public final androidx.lifecycle.ViewModelLazy viewModel$delegate =
            new androidx.lifecycle.ViewModelLazy(
                    kotlin.jvm.JvmClassMappingKt.getKotlinClass(CheckinViewModel.class),
                    new ItemStatsTitleProvider(this, 0),
                    new ItemStatsArgsProvider(this, 2));

    /**
     * The two linear lists share constructor argument 1 and the grid uses 0; each adapter belongs
     * to one RecyclerView set up in onCreate.
     */
    public final StatAdapter pointsAdapter = new StatAdapter(1);
    public final StatAdapter badgesAdapter = new StatAdapter(1);
    public final StatAdapter gridAdapter = new StatAdapter(0);

    /**
     * Starts on "checkin", one of the three values setCategory compares against, and is handed to
     * setupTabs and to every updateFilter call.
     */
    public String category = "checkin";
    /**
     * Starts on "10", the value setRange matches to primaryText.
     */
    public String range = "10";
    public boolean isRefreshing = false;
    /**
     * While true, setCategory and setRange return at once, so they act only after this has been
     * set to false.
     */
    public boolean isInitializing = true;

    /**
     * Assigned in onCreate; setCategory and setRange dereference it, so they must not run before
     * onCreate.
     */
    public ChartDashboardBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout and look up every required child view
        View view = getLayoutInflater().inflate(2131427362, null, false);
        // Each lookup throws with the view's resource name if the id is absent, so a layout
        // missing any of these views fails here, before setContentView.
        ImageButton filterButton = requireChildView(view, 2131230854);
        MaterialButton refreshButton = requireChildView(view, 2131230913);
        MaterialCardView card = requireChildView(view, 2131230929);
        // Each stat card child is wrapped by HolidayRepository.bind; bindStatCard later reads the
        // wrapper's label and valueText.
        HolidayRepository statItem1 = HolidayRepository.bind(requireChildView(view, 2131230947));
        HolidayRepository statItem2 = HolidayRepository.bind(requireChildView(view, 2131230948));
        HolidayRepository statItem3 = HolidayRepository.bind(requireChildView(view, 2131230949));
        HolidayRepository statItem4 = HolidayRepository.bind(requireChildView(view, 2131230950));
        HolidayRepository statItem5 = HolidayRepository.bind(requireChildView(view, 2131230951));
        HolidayRepository statItem6 = HolidayRepository.bind(requireChildView(view, 2131230952));
        HolidayRepository statItem7 = HolidayRepository.bind(requireChildView(view, 2131230953));
        HolidayRepository statItem8 = HolidayRepository.bind(requireChildView(view, 2131230954));
        HolidayRepository statItem9 = HolidayRepository.bind(requireChildView(view, 2131230955));
        HolidayRepository statItem10 = HolidayRepository.bind(requireChildView(view, 2131230956));
        HolidayRepository statItem11 = HolidayRepository.bind(requireChildView(view, 2131230957));
        HolidayRepository statItem12 = HolidayRepository.bind(requireChildView(view, 2131230958));
        HolidayRepository statItem13 = HolidayRepository.bind(requireChildView(view, 2131230959));
        HolidayRepository statItem14 = HolidayRepository.bind(requireChildView(view, 2131230960));
        HolidayRepository statItem15 = HolidayRepository.bind(requireChildView(view, 2131230961));
        BarChart barChart = requireChildView(view, 2131230977);
        LineChart lineChart = requireChildView(view, 2131230979);
        ProgressBar chartProgress = requireChildView(view, 2131230980);
        TextView primaryText = requireChildView(view, 2131231344);
        TextView secondaryText = requireChildView(view, 2131231345);
        TextView tertiaryText = requireChildView(view, 2131231346);
        ProgressBar listProgress = requireChildView(view, 2131231352);
        RecyclerView historyList = requireChildView(view, 2131231365);
        RecyclerView detailList = requireChildView(view, 2131231368);
        RecyclerView sideList = requireChildView(view, 2131231370);
        ScrollView scrollView = requireChildView(view, 2131231462);
        SwipeRefreshLayout refreshLayout = requireChildView(view, 2131231541);
        TextView metricLabel1 = requireChildView(view, 2131231565);
        TextView metricLabel2 = requireChildView(view, 2131231566);
        TextView metricLabel3 = requireChildView(view, 2131231567);
        TextView summaryText1 = requireChildView(view, 2131231615);
        TextView summaryText2 = requireChildView(view, 2131231616);
        TextView summaryText3 = requireChildView(view, 2131231644);
        MaterialToolbar toolbar = requireChildView(view, 2131231683);
        // Inflating with no parent returns the layout's own root, which must be a LinearLayout or
        // this cast throws ClassCastException.
        LinearLayout root = (LinearLayout) view;
        // Arguments are positional: swapping two views of the same type still compiles but gives
        // the fields the wrong views.
        binding =
                new ChartDashboardBinding(
                        root,
                        filterButton, refreshButton, card,
                        statItem1, statItem2, statItem3, statItem4, statItem5,
                        statItem6, statItem7, statItem8, statItem9, statItem10,
                        statItem11, statItem12, statItem13, statItem14, statItem15,
                        barChart, lineChart, chartProgress,
                        primaryText, secondaryText, tertiaryText,
                        listProgress, historyList, detailList, sideList,
                        scrollView, refreshLayout,
                        metricLabel1, metricLabel2, metricLabel3,
                        summaryText1, summaryText2, summaryText3,
                        toolbar);
        setContentView(root);

        ToolbarUtils.applyInsets(binding.toolbar, binding.root);
        // Must follow setContentView so getSupportActionBar below returns this toolbar's bar; it
        // may still be null, hence both checks.
        setSupportActionBar(binding.toolbar);

        // Setup Toolbar
        ActionBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(new ItemStatsClickListener(this, 0));
        ActionBar titleBar = getSupportActionBar();
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.items));
        }
        binding.toolbar.setOnMenuItemClickListener(new ItemStatsActionHandler(this));

        // Binding for the 15 stat cards
        bindStatCard(binding.statItem7, getString(R.string.sync_today));
        bindStatCard(binding.statItem9, getString(R.string.sync_week));
        bindStatCard(binding.statItem6, getString(R.string.sync_month));
        bindStatCard(binding.statItem10, getString(R.string.sync_year));
        bindStatCard(binding.statItem8, getString(R.string.sync_last_6_months));
        bindStatCard(binding.statItem12, getString(R.string.sync_today));
        bindStatCard(binding.statItem14, getString(R.string.sync_week));
        bindStatCard(binding.statItem11, getString(R.string.sync_month));
        bindStatCard(binding.statItem15, getString(R.string.sync_year));
        bindStatCard(binding.statItem13, getString(R.string.sync_last_6_months));
        bindStatCard(binding.statItem2, getString(R.string.sync_today));
        bindStatCard(binding.statItem4, getString(R.string.sync_week));
        bindStatCard(binding.statItem1, getString(R.string.sync_month));
        bindStatCard(binding.statItem5, getString(R.string.sync_year));
        bindStatCard(binding.statItem3, getString(R.string.sync_last_6_months));

        binding.sideList.setLayoutManager(new LinearLayoutManager(this));
        binding.sideList.setAdapter(pointsAdapter);
        // Nested scrolling is disabled for all three lists in the same way.
        binding.sideList.setNestedScrollingEnabled(false);

        binding.historyList.setLayoutManager(new LinearLayoutManager(this));
        binding.historyList.setAdapter(badgesAdapter);
        binding.historyList.setNestedScrollingEnabled(false);

        // Grid RecyclerView
        int spanCount = this.getResources().getConfiguration().screenWidthDp >= 520 ? 3 : 2;
        binding.detailList.setLayoutManager(new GridLayoutManager(this, spanCount));
        binding.detailList.setAdapter(gridAdapter);
        binding.detailList.setNestedScrollingEnabled(false);

        // Charts setup
        binding.lineChart.getDescription().setEnabled(false);
        binding.barChart.getDescription().setEnabled(false);
        ChartUtils.configureChart(binding.lineChart);
        ChartUtils.configureChart(binding.barChart);

        // Category Pills
        CharUtils.setupTabs(
                category, binding.metricLabel3, binding.metricLabel1, binding.metricLabel2, this);

        // Range Tabs
        CharUtils.setupPeriods(
                range, binding.primaryText, binding.tertiaryText, binding.secondaryText, this);

        // Click Listeners
        binding.metricLabel3.setOnClickListener(new ItemStatsClickListener(this, 5));
        binding.metricLabel1.setOnClickListener(new ItemStatsClickListener(this, 6));
        binding.metricLabel2.setOnClickListener(new ItemStatsClickListener(this, 7));

        binding.primaryText.setOnClickListener(new ItemStatsClickListener(this, 8));
        binding.tertiaryText.setOnClickListener(new ItemStatsClickListener(this, 1));
        binding.secondaryText.setOnClickListener(new ItemStatsClickListener(this, 2));

        binding.filterButton.setOnClickListener(new ItemStatsClickListener(this, 3));
        binding.refreshButton.setOnClickListener(new ItemStatsClickListener(this, 4));

        // SwipeRefresh
        binding.refreshLayout.setColorSchemeColors(getColor(R.color.accentColor));
        binding.refreshLayout.setOnChildScrollUpCallback(new ScrollChildCallback(21));
        // A separate ItemStatsActionHandler instance from the toolbar's menu handler answers the
        // pull-to-refresh gesture.
        binding.refreshLayout.setOnRefreshListener(new ItemStatsActionHandler(this));

        // View.post queues the task on the UI thread, so it runs after onCreate returns, and after
        // the root is attached if it is not attached yet.
        binding.root.post(new PostedTask(15, this));

        // Passing the activity as lifecycle owner ties delivery of state updates to the activity's
        // lifecycle.
        getViewModel().getState().observe(this, new FunctionObserver(1, new ItemStatsStateObserver(this, 1)));
        CheckinViewModel viewModel = getViewModel();
        // The coroutine runs in the view model's scope, so it is cancelled when the view model is
        // cleared, not when this activity instance is destroyed.
        kotlinx.coroutines.BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new SceneSyncStateCoroutine(viewModel, null));
    }

    /** The toolbar's share item (R.id.action_share), which ItemStatsActionHandler answers. */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.menu_item_stats, menu);
        return true;
    }

    // Finds a required child of the inflated layout or fails with the missing view's resource name
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireChildView(View root, int id) {
        // Searches the inflated hierarchy below root for the id.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // getResourceName gives the "package:type/name" form, naming the missing view in the
            // exception.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast is unchecked here; a wrong type at the call site surfaces as ClassCastException
        // at the assignment.
        return (T) child;
    }

    public final CheckinViewModel getViewModel() {
        // The delegate returns the same cached instance on every call after the first.
        return (CheckinViewModel) this.viewModel$delegate.getValue();
    }


    /**
     * Writes the period label and resets the value to "0"; label and valueText are cast to
     * TextView.
     */
    public static final void bindStatCard(HolidayRepository itemStat2Binding, String string) {
        ((TextView) itemStat2Binding.label).setText(string);
        ((TextView) itemStat2Binding.valueText).setText("0");
    }


    public final void setCategory(String str) {
        // Objects.equals tolerates null, but str must not be null, since the equals calls below
        // use it.
        if (this.isInitializing || Objects.equals(this.category, str)) {
            return;
        }
        // Stored before updateFilter so that call sends the new category with the unchanged range.
        this.category = str;
        int selectedColor = getColor(R.color.accentColor);
        int normalColor = getColor(R.color.primaryText);
        // Example: setCategory("badges") styles metricLabel1 as selected and the other two as
        // normal; a value matching none of the three leaves all unselected but is still stored and
        // sent.
        CharUtils.styleTab(
                selectedColor,
                this,
                normalColor,
                this.binding.metricLabel3,
                str.equals("points"));
        CharUtils.styleTab(
                selectedColor,
                this,
                normalColor,
                this.binding.metricLabel1,
                str.equals("badges"));
        CharUtils.styleTab(
                selectedColor,
                this,
                normalColor,
                this.binding.metricLabel2,
                str.equals("checkin"));
        // Both values always go together, so a category change keeps the current range.
        getViewModel().updateFilter(this.category, this.range);
    }

    public final void setRange(String str) {
        if (this.isInitializing || Objects.equals(this.range, str)) {
            return;
        }
        // Stored first so updateFilter below sends the unchanged category with the new range.
        this.range = str;
        int selectedColor = getColor(R.color.accentColor);
        int normalColor = getColor(R.color.primaryText);
        // One Drawable instance is fetched and passed to all three stylePeriod calls.
        Drawable tabBackground = getDrawable(2131165313);
        // Example: setRange("week") selects tertiaryText and leaves primaryText and secondaryText
        // normal.
        CharUtils.stylePeriod(
                tabBackground,
                selectedColor,
                normalColor,
                this.binding.primaryText,
                str.equals("10"));
        CharUtils.stylePeriod(
                tabBackground,
                selectedColor,
                normalColor,
                this.binding.tertiaryText,
                str.equals("week"));
        CharUtils.stylePeriod(
                tabBackground,
                selectedColor,
                normalColor,
                this.binding.secondaryText,
                str.equals("month"));
        // Sends the same pair as setCategory, so either change reloads with both current values.
        getViewModel().updateFilter(this.category, this.range);
    }

}
