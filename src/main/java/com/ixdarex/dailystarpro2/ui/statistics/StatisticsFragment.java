/*
 * Shows a statistics screen with "points", "badges" and "checkin" tabs and a period selector of
 * "10", "week" and "month", driven by a fragment-scoped StatisticsViewModel. onCreateView inflates
 * the layout, requires each listed child view to be present and packs them into a
 * ChartStatsBinding. onViewCreated then labels fifteen stat tiles and zeroes their values,
 * attaches the three StatAdapters to their lists, configures both charts, styles the current tab
 * and period, and wires the click and refresh listeners. It also starts a lifecycle-bound
 * coroutine and asks the view model for its first load. The tab and period setters restyle their
 * three controls and call loadStats with both current selections, and the binding field they all
 * share is set only between onCreateView and onDestroyView; toDisplayItems is a standalone helper
 * that turns check-in rows into CheckinItem entries.
 */
package com.ixdarex.dailystarpro2.ui.statistics;

import app.util.a_2;
import kotlin.text.StringsKt;

import data.HolidayRepository;

import app.ui.listeners.MultiCallback;

import app.ui.listeners.ScrollChildCallback;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.checkin.SceneCheckinDetailRow;

import app.ui.binding.ChartStatsBinding;

import androidx.viewbinding.ViewBindings;

import app.home2.HomeViewModel;

import app.statistics.CheckinItem;
import app.statistics.ChartUtils;
import app.statistics.RepeatOnLifecycleCoroutine;
import app.statistics.StatAdapter;
import app.statistics.StatClickListener;
import app.statistics.StatisticsViewModel;

import tls.CharUtils;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


/**
 * Holds the current tab and period as plain strings and keeps one binding for the whole view
 * lifetime, so every method that touches views reads the binding field instead of holding its own
 * references.
 */
public final class StatisticsFragment extends Fragment {

    /**
     * Set at the end of a successful onCreateView and set back to null in onDestroyView, so code
     * that reads it outside that window gets null instead of views.
     */
    public ChartStatsBinding binding;

    /**
     * Resolved on first getValue through getStatisticsViewModel, which is the only accessor shown
     * for it.
     */
    public final Lazy statisticsViewModelDelegate;

    /**
     * Scoped to the host activity, so the HomeViewModel instance it yields is shared with anything
     * else that asks the same activity for that class.
     */
    public final Lazy userViewModelDelegate;

    /**
     * Attached to sideList in onViewCreated; the adapters are created once with the fragment, so
     * the same instances are reattached if the view is recreated.
     */
    public final StatAdapter pointsAdapter;

    public final StatAdapter checkinAdapter;

    public final StatAdapter badgeAdapter;

    /**
     * Starting tab; onViewCreated styles the tab controls from this value, and setSelectedTab
     * compares against it before changing anything.
     */
    public String selectedTab = "points";

    /**
     * Starting period, one of "10", "week" or "month" as matched in setSelectedPeriod; it is sent
     * to loadStats together with selectedTab.
     */
    public String selectedPeriod = "10";

    /**
     * Starts true, and while it stays true both setSelectedTab and setSelectedPeriod return before
     * changing any state or loading.
     */
    public boolean isInitializing = true;

    public boolean isRefreshing;

    /**
     * Only sets up lazy delegates and adapters; no view or context work happens here, because the
     * fragment has no view or host yet when it is constructed.
     */
    public StatisticsFragment() {
        // The statistics view model belongs to this fragment, the HomeViewModel to the activity.
        statisticsViewModelDelegate = LazyKt.lazy(() -> new ViewModelProvider(this).get(StatisticsViewModel.class));
        // The lambda runs only at the first getValue, so requireActivity is not called during
        // construction, when it would throw because no activity is attached yet.
        userViewModelDelegate = LazyKt.lazy(() -> new ViewModelProvider(requireActivity()).get(HomeViewModel.class));

        // pointsAdapter and checkinAdapter are built with argument 1 and badgeAdapter with 0, each
        // kept as a final field for the fragment's life.
        pointsAdapter = new StatAdapter(1);
        checkinAdapter = new StatAdapter(1);
        badgeAdapter = new StatAdapter(0);
    }

    /**
     * Forces the lazy delegate, so the first call creates or fetches the view model from the
     * fragment's ViewModelProvider and later calls return that same instance.
     */
    public final StatisticsViewModel getStatisticsViewModel() {
        return (StatisticsViewModel) statisticsViewModelDelegate.getValue();
    }

    /**
     * Puts the given caption into the tile's label and resets its value text to "0", so every tile
     * shows a zero until real numbers are written elsewhere.
     */
    public static final void bindStatItem(HolidayRepository item, String text) {
        ((TextView) item.label).setText(text);
        ((TextView) item.valueText).setText("0");
    }

    /**
     * Changes the tab, restyles the three tab labels and reloads; styleTab gets a flag per label,
     * so "badges" marks only metricLabel3, and a string matching none of the three marks none.
     */
    public final void setSelectedTab(String tab) {
        // Skips everything while initializing and also when u2.i.a reports true for the current
        // and requested tab, so nothing is restyled or reloaded in those cases.
        if (isInitializing || u2.i.a(selectedTab, tab)) {
            return;
        }
        // Stored before styling and loading so that loadStats below receives the new tab.
        selectedTab = tab;
        ChartStatsBinding chartStatsBinding = binding;
        u2.i.b(chartStatsBinding);
        // Tab labels map as metricLabel5 to "points", metricLabel3 to "badges" and metricLabel4 to
        // "checkin", matching the order used in onViewCreated.
        TextView pointsTab = chartStatsBinding.metricLabel5;
        ChartStatsBinding chartStatsBinding2 = binding;
        u2.i.b(chartStatsBinding2);
        TextView badgesTab = chartStatsBinding2.metricLabel3;
        ChartStatsBinding chartStatsBinding3 = binding;
        u2.i.b(chartStatsBinding3);
        TextView checkinTab = chartStatsBinding3.metricLabel4;
        Context context = requireContext();
        int color = context.getColor(2131035080);
        int color1 = context.getColor(2131035125);
        // Each of the three labels is styled with the same two colours, and the boolean argument
        // picks which one shows as selected.
        CharUtils.styleTab(color, context, color1, pointsTab, tab.equals("points"));
        CharUtils.styleTab(color, context, color1, badgesTab, tab.equals("badges"));
        CharUtils.styleTab(color, context, color1, checkinTab, tab.equals("checkin"));
        // Passes both selections, so changing the tab reloads with whatever period is current.
        getStatisticsViewModel().loadStats(selectedTab, selectedPeriod);
    }

    /**
     * Same flow as setSelectedTab for the period controls: guard, store, restyle the three period
     * labels with a shared drawable and two colours, then reload.
     */
    public final void setSelectedPeriod(String period) {
        // Uses the same guard as the tab setter, so a repeated or early call neither restyles nor
        // reloads.
        if (isInitializing || u2.i.a(selectedPeriod, period)) {
            return;
        }
        // Assigned first so loadStats below sends the new period alongside the current tab.
        selectedPeriod = period;
        ChartStatsBinding chartStatsBinding = binding;
        u2.i.b(chartStatsBinding);
        // Period labels map as primaryText to "10", tertiaryText to "week" and secondaryText to
        // "month"; the same mapping is used for their click codes in onViewCreated.
        TextView primaryText = chartStatsBinding.primaryText;
        ChartStatsBinding chartStatsBinding2 = binding;
        u2.i.b(chartStatsBinding2);
        TextView tertiaryText = chartStatsBinding2.tertiaryText;
        ChartStatsBinding chartStatsBinding3 = binding;
        u2.i.b(chartStatsBinding3);
        TextView secondaryText = chartStatsBinding3.secondaryText;
        Context context = requireContext();
        int color = context.getColor(2131035080);
        int color1 = context.getColor(2131035125);
        // One drawable instance is fetched per call and handed to all three stylePeriod calls.
        Drawable drawable = context.getDrawable(2131165313);
        // Only the label whose string equals the new period gets true, for example "week" marks
        // tertiaryText and leaves the other two unmarked.
        CharUtils.stylePeriod(drawable, color, color1, primaryText, period.equals("10"));
        CharUtils.stylePeriod(drawable, color, color1, tertiaryText, period.equals("week"));
        CharUtils.stylePeriod(drawable, color, color1, secondaryText, period.equals("month"));
        // Reload with the current tab and the period just stored.
        getStatisticsViewModel().loadStats(selectedTab, selectedPeriod);
    }

    /**
     * Inflates the layout and builds the binding from its children, or throws naming the first
     * child ID whose lookup comes back null.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        u2.i.e("inflater", inflater);
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // machinery adds the returned view itself.
        View root = inflater.inflate(2131427400, container, false);
        // Tracks the view being looked up so a missing one can be named in the error
        int missingId = 2131230853;
        // Each lookup nests inside the previous non-null check, and missingId is set just before
        // each one, so the first null result leaves its ID in missingId and control falls through
        // to the throw at the end.
        ImageButton previousButton = (ImageButton) a_2.m(root, 2131230853);
        if (previousButton != null) {
            // For example, if previousButton is found but the lookup for 2131230854 returns null,
            // missingId stays 2131230854 and the thrown message names that resource.
            missingId = 2131230854;
            ImageButton nextButton = (ImageButton) a_2.m(root, 2131230854);
            if (nextButton != null) {
                missingId = 2131230907;
                ImageButton menuButton = (ImageButton) a_2.m(root, 2131230907);
                if (menuButton != null) {
                    missingId = 2131230913;
                    MaterialButton actionButton = (MaterialButton) a_2.m(root, 2131230913);
                    if (actionButton != null) {
                        missingId = 2131230921;
                        MaterialCardView cardView = (MaterialCardView) a_2.m(root, 2131230921);
                        if (cardView != null) {
                            missingId = 2131230936;
                            View statItemView1 = a_2.m(root, 2131230936);
                            if (statItemView1 != null) {
                                // Each tile view is wrapped with HolidayRepository.bind, and the
                                // wrapper rather than the raw view goes into the binding.
                                HolidayRepository statItem1 = HolidayRepository.bind(statItemView1);
                                missingId = 2131230937;
                                View statItemView2 = a_2.m(root, 2131230937);
                                if (statItemView2 != null) {
                                    HolidayRepository statItem2 = HolidayRepository.bind(statItemView2);
                                    missingId = 2131230938;
                                    View statItemView3 = a_2.m(root, 2131230938);
                                    if (statItemView3 != null) {
                                        HolidayRepository statItem3 = HolidayRepository.bind(statItemView3);
                                        missingId = 2131230939;
                                        View statItemView4 = a_2.m(root, 2131230939);
                                        if (statItemView4 != null) {
                                            HolidayRepository statItem4 = HolidayRepository.bind(statItemView4);
                                            missingId = 2131230940;
                                            View statItemView5 = a_2.m(root, 2131230940);
                                            if (statItemView5 != null) {
                                                HolidayRepository statItem5 = HolidayRepository.bind(statItemView5);
                                                missingId = 2131230941;
                                                View statItemView6 = a_2.m(root, 2131230941);
                                                if (statItemView6 != null) {
                                                    HolidayRepository statItem6 = HolidayRepository.bind(statItemView6);
                                                    missingId = 2131230942;
                                                    View statItemView7 = a_2.m(root, 2131230942);
                                                    if (statItemView7 != null) {
                                                        HolidayRepository statItem7 = HolidayRepository.bind(statItemView7);
                                                        missingId = 2131230943;
                                                        View statItemView8 = a_2.m(root, 2131230943);
                                                        if (statItemView8 != null) {
                                                            HolidayRepository statItem8 = HolidayRepository.bind(statItemView8);
                                                            missingId = 2131230944;
                                                            View statItemView9 = a_2.m(root, 2131230944);
                                                            if (statItemView9 != null) {
                                                                HolidayRepository statItem9 = HolidayRepository.bind(statItemView9);
                                                                missingId = 2131230945;
                                                                View statItemView10 = a_2.m(root, 2131230945);
                                                                if (statItemView10 != null) {
                                                                    HolidayRepository statItem10 = HolidayRepository.bind(statItemView10);
                                                                    missingId = 2131230963;
                                                                    View statItemView11 = a_2.m(root, 2131230963);
                                                                    if (statItemView11 != null) {
                                                                        HolidayRepository statItem11 = HolidayRepository.bind(statItemView11);
                                                                        missingId = 2131230964;
                                                                        View statItemView12 = a_2.m(root, 2131230964);
                                                                        if (statItemView12 != null) {
                                                                            HolidayRepository statItem12 = HolidayRepository.bind(statItemView12);
                                                                            missingId = 2131230965;
                                                                            View statItemView13 = a_2.m(root, 2131230965);
                                                                            if (statItemView13 != null) {
                                                                                HolidayRepository statItem13 = HolidayRepository.bind(statItemView13);
                                                                                missingId = 2131230966;
                                                                                View statItemView14 = a_2.m(root, 2131230966);
                                                                                if (statItemView14 != null) {
                                                                                    HolidayRepository statItem14 = HolidayRepository.bind(statItemView14);
                                                                                    missingId = 2131230967;
                                                                                    View statItemView15 = a_2.m(root, 2131230967);
                                                                                    if (statItemView15 != null) {
                                                                                        HolidayRepository statItem15 = HolidayRepository.bind(statItemView15);
                                                                                        missingId = 2131230977;
                                                                                        // Both chart views must be present, since
                                                                                        // onViewCreated configures them without further
                                                                                        // checks.
                                                                                        BarChart barChart = (BarChart) a_2.m(root,
                                                                                                2131230977);
                                                                                        if (barChart != null) {
                                                                                            missingId = 2131230979;
                                                                                            LineChart lineChart = (LineChart) a_2.m(root,
                                                                                                    2131230979);
                                                                                            if (lineChart != null) {
                                                                                                missingId = 2131230980;
                                                                                                ProgressBar loadingBar = (ProgressBar) a_2.m(root,
                                                                                                        2131230980);
                                                                                                if (loadingBar != null) {
                                                                                                missingId = 2131231344;
                                                                                                TextView primaryText = (TextView) a_2.m(root,
                                                                                                        2131231344);
                                                                                                if (primaryText != null) {
                                                                                                missingId = 2131231345;
                                                                                                TextView secondaryText = (TextView) a_2.m(root,
                                                                                                        2131231345);
                                                                                                if (secondaryText != null) {
                                                                                                missingId = 2131231346;
                                                                                                TextView tertiaryText = (TextView) a_2.m(root,
                                                                                                        2131231346);
                                                                                                if (tertiaryText != null) {
                                                                                                missingId = 2131231352;
                                                                                                ProgressBar refreshBar = (ProgressBar) a_2.m(root,
                                                                                                        2131231352);
                                                                                                if (refreshBar != null) {
                                                                                                missingId = 2131231364;
                                                                                                RecyclerView historyList = (RecyclerView) a_2.m(root,
                                                                                                        2131231364);
                                                                                                if (historyList != null) {
                                                                                                missingId = 2131231365;
                                                                                                RecyclerView detailList = (RecyclerView) a_2.m(root,
                                                                                                        2131231365);
                                                                                                if (detailList != null) {
                                                                                                missingId = 2131231370;
                                                                                                RecyclerView sideList = (RecyclerView) a_2.m(root,
                                                                                                        2131231370);
                                                                                                if (sideList != null) {
                                                                                                missingId = 2131231462;
                                                                                                // The ScrollView must be found for the chain to
                                                                                                // continue, but it is not kept and is not passed to
                                                                                                // ChartStatsBinding.
                                                                                                if ((ScrollView) a_2.m(root, 2131231462) != null) {
                                                                                                missingId = 2131231525;
                                                                                                TextView summaryTitle = (TextView) a_2.m(root,
                                                                                                        2131231525);
                                                                                                if (summaryTitle != null) {
                                                                                                missingId = 2131231526;
                                                                                                TextView summaryValue = (TextView) a_2.m(root,
                                                                                                        2131231526);
                                                                                                if (summaryValue != null) {
                                                                                                missingId = 2131231543;
                                                                                                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) a_2.m(root,
                                                                                                        2131231543);
                                                                                                if (refreshLayout != null) {
                                                                                                missingId = 2131231565;
                                                                                                TextView metricLabel3 = (TextView) a_2.m(root,
                                                                                                        2131231565);
                                                                                                if (metricLabel3 != null) {
                                                                                                missingId = 2131231566;
                                                                                                TextView metricLabel4 = (TextView) a_2.m(root,
                                                                                                        2131231566);
                                                                                                if (metricLabel4 != null) {
                                                                                                missingId = 2131231567;
                                                                                                TextView metricLabel5 = (TextView) a_2.m(root,
                                                                                                        2131231567);
                                                                                                if (metricLabel5 != null) {
                                                                                                missingId = 2131231615;
                                                                                                TextView footerTitle = (TextView) a_2.m(root,
                                                                                                        2131231615);
                                                                                                if (footerTitle != null) {
                                                                                                missingId = 2131231616;
                                                                                                TextView footerValue = (TextView) a_2.m(root,
                                                                                                        2131231616);
                                                                                                if (footerValue != null) {
                                                                                                missingId = 2131231644;
                                                                                                TextView emptyText = (TextView) a_2.m(root,
                                                                                                        2131231644);
                                                                                                if (emptyText != null) {
                                                                                                // The root is cast to FrameLayout, so a layout whose
                                                                                                // root is another type fails here with a
                                                                                                // ClassCastException rather than through the
                                                                                                // missing-view path.
                                                                                                FrameLayout rootLayout = (FrameLayout) root;
                                                                                                // Argument order must match the ChartStatsBinding
                                                                                                // constructor; every view passed here has already
                                                                                                // passed its null check.
                                                                                                binding = new ChartStatsBinding(rootLayout,
                                                                                                        previousButton, nextButton, menuButton, actionButton,
                                                                                                        cardView, statItem1, statItem2, statItem3, statItem4,
                                                                                                        statItem5, statItem6, statItem7, statItem8, statItem9,
                                                                                                        statItem10, statItem11, statItem12, statItem13,
                                                                                                        statItem14, statItem15,
                                                                                                        barChart, lineChart, loadingBar, primaryText,
                                                                                                        secondaryText, tertiaryText, refreshBar, historyList,
                                                                                                        detailList, sideList, summaryTitle, summaryValue,
                                                                                                        refreshLayout, metricLabel3, metricLabel4, metricLabel5,
                                                                                                        footerTitle, footerValue, emptyText);
                                                                                                u2.i.d("getRoot(...)", rootLayout);
                                                                                                return rootLayout;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and it turns the numeric ID into its
        // resource name for the message.
        String missingName = root.getResources().getResourceName(missingId);
        // A missing view is reported as a NullPointerException carrying that resource name rather
        // than by returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * Runs after onCreateView has set the binding, and it reads binding throughout on that basis.
     */
    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        u2.i.e("view", view);
        Context context = requireContext();
        ChartStatsBinding chartStatsBinding = binding;
        u2.i.b(chartStatsBinding);
        // Tiles are labelled in three groups of five (12, 14, 11, 15, 13, then 2, 4, 1, 5, 3, then
        // 7, 9, 6, 10, 8), and each group gets the same five captions in the same order.
        HolidayRepository statItem1 = chartStatsBinding.statItem12;
        String string = context.getString(2131887074);
        u2.i.d("getString(...)", string);
        bindStatItem(statItem1, string);
        ChartStatsBinding binding1 = binding;
        u2.i.b(binding1);
        HolidayRepository statItem2 = binding1.statItem14;
        String string2 = context.getString(2131887071);
        u2.i.d("getString(...)", string2);
        bindStatItem(statItem2, string2);
        ChartStatsBinding binding2 = binding;
        u2.i.b(binding2);
        HolidayRepository statItem3 = binding2.statItem11;
        String string3 = context.getString(2131887070);
        u2.i.d("getString(...)", string3);
        bindStatItem(statItem3, string3);
        ChartStatsBinding binding3 = binding;
        u2.i.b(binding3);
        HolidayRepository statItem4 = binding3.statItem15;
        String string4 = context.getString(2131887072);
        u2.i.d("getString(...)", string4);
        bindStatItem(statItem4, string4);
        ChartStatsBinding binding4 = binding;
        u2.i.b(binding4);
        HolidayRepository statItem5 = binding4.statItem13;
        String string5 = context.getString(2131887061);
        u2.i.d("getString(...)", string5);
        bindStatItem(statItem5, string5);
        ChartStatsBinding binding5 = binding;
        u2.i.b(binding5);
        // Second group of five tiles, reusing the captions from the first group in order.
        HolidayRepository statItem6 = binding5.statItem2;
        String string6 = context.getString(2131887074);
        u2.i.d("getString(...)", string6);
        bindStatItem(statItem6, string6);
        ChartStatsBinding binding6 = binding;
        u2.i.b(binding6);
        HolidayRepository statItem7 = binding6.statItem4;
        String string7 = context.getString(2131887071);
        u2.i.d("getString(...)", string7);
        bindStatItem(statItem7, string7);
        ChartStatsBinding binding7 = binding;
        u2.i.b(binding7);
        HolidayRepository statItem8 = binding7.statItem1;
        String string8 = context.getString(2131887070);
        u2.i.d("getString(...)", string8);
        bindStatItem(statItem8, string8);
        ChartStatsBinding binding8 = binding;
        u2.i.b(binding8);
        HolidayRepository statItem9 = binding8.statItem5;
        String string9 = context.getString(2131887072);
        u2.i.d("getString(...)", string9);
        bindStatItem(statItem9, string9);
        ChartStatsBinding binding9 = binding;
        u2.i.b(binding9);
        HolidayRepository statItem10 = binding9.statItem3;
        String string10 = context.getString(2131887061);
        u2.i.d("getString(...)", string10);
        bindStatItem(statItem10, string10);
        ChartStatsBinding binding10 = binding;
        u2.i.b(binding10);
        // Third group of five tiles, again with the same caption sequence.
        HolidayRepository statItem11 = binding10.statItem7;
        String string11 = context.getString(2131887074);
        u2.i.d("getString(...)", string11);
        bindStatItem(statItem11, string11);
        ChartStatsBinding binding11 = binding;
        u2.i.b(binding11);
        HolidayRepository statItem12 = binding11.statItem9;
        String string12 = context.getString(2131887071);
        u2.i.d("getString(...)", string12);
        bindStatItem(statItem12, string12);
        ChartStatsBinding binding12 = binding;
        u2.i.b(binding12);
        HolidayRepository statItem13 = binding12.statItem6;
        String string13 = context.getString(2131887070);
        u2.i.d("getString(...)", string13);
        bindStatItem(statItem13, string13);
        ChartStatsBinding binding13 = binding;
        u2.i.b(binding13);
        HolidayRepository statItem14 = binding13.statItem10;
        String string14 = context.getString(2131887072);
        u2.i.d("getString(...)", string14);
        bindStatItem(statItem14, string14);
        ChartStatsBinding binding14 = binding;
        u2.i.b(binding14);
        HolidayRepository statItem15 = binding14.statItem8;
        String string15 = context.getString(2131887061);
        u2.i.d("getString(...)", string15);
        bindStatItem(statItem15, string15);
        ChartStatsBinding binding15 = binding;
        u2.i.b(binding15);
        // sideList and detailList get vertical linear layouts with the points and check-in
        // adapters, and historyList gets a grid with the badge adapter.
        RecyclerView sideList = binding15.sideList;
        sideList.setLayoutManager(new LinearLayoutManager(requireContext()));
        ChartStatsBinding binding16 = binding;
        u2.i.b(binding16);
        binding16.sideList.setAdapter(pointsAdapter);
        ChartStatsBinding binding17 = binding;
        u2.i.b(binding17);
        // Nested scrolling is turned off on each of the three lists, so their scrolling is not
        // passed through nested scrolling to an enclosing scrolling parent.
        binding17.sideList.setNestedScrollingEnabled(false);
        ChartStatsBinding binding18 = binding;
        u2.i.b(binding18);
        RecyclerView detailList = binding18.detailList;
        detailList.setLayoutManager(new LinearLayoutManager(requireContext()));
        ChartStatsBinding binding19 = binding;
        u2.i.b(binding19);
        binding19.detailList.setAdapter(checkinAdapter);
        ChartStatsBinding binding20 = binding;
        u2.i.b(binding20);
        binding20.detailList.setNestedScrollingEnabled(false);
        ChartStatsBinding binding21 = binding;
        u2.i.b(binding21);
        RecyclerView historyList = binding21.historyList;
        // Three columns from 520dp of screen width up and two below it, so a 600dp width gives 3
        // and a 411dp width gives 2; the count is read once here and the grid is rebuilt only on
        // the next onViewCreated.
        int spanCount = requireContext().getResources().getConfiguration().screenWidthDp >= 520 ? 3 : 2;
        historyList.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        ChartStatsBinding binding22 = binding;
        u2.i.b(binding22);
        binding22.historyList.setAdapter(badgeAdapter);
        ChartStatsBinding binding23 = binding;
        u2.i.b(binding23);
        binding23.historyList.setNestedScrollingEnabled(false);
        ChartStatsBinding binding24 = binding;
        u2.i.b(binding24);
        // The chart description labels are turned off on both charts before the shared ChartUtils
        // setup is applied.
        binding24.lineChart.getDescription().setEnabled(false);
        ChartStatsBinding binding25 = binding;
        u2.i.b(binding25);
        binding25.barChart.getDescription().setEnabled(false);
        ChartStatsBinding binding26 = binding;
        u2.i.b(binding26);
        LineChart lineChart = binding26.lineChart;
        ChartStatsBinding binding27 = binding;
        u2.i.b(binding27);
        // Both charts go through the same configureChart call, so a change there affects the line
        // and bar chart alike.
        ChartUtils.configureChart(lineChart);
        ChartUtils.configureChart(binding27.barChart);
        // The initial selection is styled here with setupTabs and setupPeriods rather than through
        // the setters, because the setters return early while isInitializing is true.
        String str = selectedTab;
        ChartStatsBinding binding28 = binding;
        u2.i.b(binding28);
        TextView pointsTab = binding28.metricLabel5;
        ChartStatsBinding binding29 = binding;
        u2.i.b(binding29);
        TextView badgesTab = binding29.metricLabel3;
        ChartStatsBinding binding30 = binding;
        u2.i.b(binding30);
        // The labels are passed in the order points, badges, checkin, the same order
        // setSelectedTab uses.
        CharUtils.setupTabs(str, pointsTab, badgesTab, binding30.metricLabel4, requireContext());
        String str2 = selectedPeriod;
        ChartStatsBinding binding31 = binding;
        u2.i.b(binding31);
        TextView primaryText = binding31.primaryText;
        ChartStatsBinding binding32 = binding;
        u2.i.b(binding32);
        TextView tertiaryText = binding32.tertiaryText;
        ChartStatsBinding binding33 = binding;
        u2.i.b(binding33);
        // The labels are passed in the order "10", "week", "month", matching setSelectedPeriod.
        CharUtils.setupPeriods(str2, primaryText, tertiaryText, binding33.secondaryText, requireContext());
        ChartStatsBinding binding34 = binding;
        u2.i.b(binding34);
        // Each of the ten controls gets its own StatClickListener with a distinct code from 0 to
        // 9, all bound to this fragment.
        binding34.metricLabel5.setOnClickListener(new StatClickListener(this, 0));
        ChartStatsBinding binding35 = binding;
        u2.i.b(binding35);
        binding35.metricLabel3.setOnClickListener(new StatClickListener(this, 4));
        ChartStatsBinding binding36 = binding;
        u2.i.b(binding36);
        binding36.metricLabel4.setOnClickListener(new StatClickListener(this, 5));
        ChartStatsBinding binding37 = binding;
        u2.i.b(binding37);
        binding37.primaryText.setOnClickListener(new StatClickListener(this, 6));
        ChartStatsBinding chartStatsBinding2 = binding;
        u2.i.b(chartStatsBinding2);
        chartStatsBinding2.tertiaryText.setOnClickListener(new StatClickListener(this, 7));
        ChartStatsBinding chartStatsBinding3 = binding;
        u2.i.b(chartStatsBinding3);
        chartStatsBinding3.secondaryText.setOnClickListener(new StatClickListener(this, 8));
        ChartStatsBinding chartStatsBinding4 = binding;
        u2.i.b(chartStatsBinding4);
        chartStatsBinding4.nextButton.setOnClickListener(new StatClickListener(this, 9));
        ChartStatsBinding chartStatsBinding5 = binding;
        u2.i.b(chartStatsBinding5);
        chartStatsBinding5.actionButton.setOnClickListener(new StatClickListener(this, 1));
        ChartStatsBinding chartStatsBinding6 = binding;
        u2.i.b(chartStatsBinding6);
        chartStatsBinding6.previousButton.setOnClickListener(new StatClickListener(this, 2));
        ChartStatsBinding chartStatsBinding7 = binding;
        u2.i.b(chartStatsBinding7);
        chartStatsBinding7.menuButton.setOnClickListener(new StatClickListener(this, 3));
        ChartStatsBinding chartStatsBinding8 = binding;
        u2.i.b(chartStatsBinding8);
        // The refresh indicator uses a single colour taken from the same resource as the
        // selected-tab colour in the setters.
        chartStatsBinding8.refreshLayout.setColorSchemeColors(requireContext().getColor(2131035080));
        ChartStatsBinding chartStatsBinding9 = binding;
        u2.i.b(chartStatsBinding9);
        // Replaces the layout's own check for whether its child can scroll up, using the
        // ScrollChildCallback built with code 22.
        chartStatsBinding9.refreshLayout.setOnChildScrollUpCallback(new ScrollChildCallback(22));
        ChartStatsBinding binding38 = binding;
        u2.i.b(binding38);
        // Pull-to-refresh is handed to a MultiCallback built with code 8 and this fragment.
        binding38.refreshLayout.setOnRefreshListener(new MultiCallback(8, this));
        // Started after all views and listeners are set up, and tied to this fragment through the
        // object it is given.
        new RepeatOnLifecycleCoroutine(this).start();
        ChartStatsBinding chartStatsBinding10 = binding;
        u2.i.b(chartStatsBinding10);
        // The runnable is queued on the root view's message queue, so it runs after this method
        // has returned rather than during it.
        chartStatsBinding10.root.post(new actions.IndexedRunnable(18, this));
        // Issued last, after adapters, charts and listeners are in place.
        getStatisticsViewModel().loadInitial();
    }

    /**
     * Drops the view references when the view is destroyed while the fragment itself may live on,
     * for example on the back stack.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView, and the next onCreateView sets it again before
        // onViewCreated reads it.
        binding = null;
    }

    // Maps check-in rows to list items, falling back to a default title for blank task names
    public static List toDisplayItems(List list, boolean withPrefix, Context context) {
        // An empty input returns the shared empty list, not a new list. Callers must not change
        // the result.
        if (list.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        // The list is a Collection, so collectionSizeOrDefault yields its size and the 10 fallback
        // does not apply here; the output holds one item per input row.
        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Each element is cast to SceneCheckinDetailRow, so a list holding any other type
            // fails here with a ClassCastException.
            SceneCheckinDetailRow checkinDetailRow = (SceneCheckinDetailRow) it.next();
            String taskName = checkinDetailRow.taskName;
            int amount = checkinDetailRow.amount;
            // A null name and a blank name both fall back to the same default title string.
            if (taskName != null) {
                // Names made only of whitespace, such as "  ", count as blank and are set to null
                // so the next check routes them to the default title.
                if (StringsKt.isBlank(taskName)) {
                    taskName = null;
                }
                // Also reached with a non-blank name, which passes through unchanged.
                if (taskName == null) {
                    taskName = context.getString(2131886253);
                    u2.i.d("getString(...)", taskName);
                }
            } else {
                taskName = context.getString(2131886253);
                u2.i.d("getString(...)", taskName);
            }
            // withPrefix chooses between two format strings, and both receive the row's amount as
            // their single argument, so an amount of 5 is formatted into whichever string is
            // picked.
            String subtitle = withPrefix ? context.getString(2131886252, Integer.valueOf(amount)) : context.getString(2131887046, Integer.valueOf(amount));
            u2.i.b(subtitle);
            // The second CheckinItem argument is always null here, and the row's logId is carried
            // through as the last argument.
            items.add(new CheckinItem(taskName, null, subtitle, checkinDetailRow.logId));
        }
        // A new mutable list with one entry per row, in input order.
        return items;
    }
}
