/*
 * Builds and runs a calendar screen: onCreateView inflates the layout and collects its required
 * child views into a CalendarBinding, failing fast if one is absent. onViewCreated then wires a
 * horizontally snapping month strip, a seven-column day grid that also reacts to fling gestures, a
 * vertical task list for the chosen day, an action button and swipe-to-refresh, and starts four
 * coroutines in the view's lifecycle scope. showDay fills the day card from one CalendarDay,
 * adding a lunar line, a holiday label, the action button and task rows only when their conditions
 * hold. The binding exists only between onCreateView and onDestroyView, so every method that
 * touches views must run inside that window. onResume asks the view model to refresh check-ins and
 * redraws the current selection.
 */
package com.ixdarex.dailystarpro2.ui.calendar;

import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStoreOwner;
import app.ui.listeners.MultiCallback;
import app.ui.listeners.ScrollChildCallback;

import app.work.ToolbarUtils;

import androidx.lifecycle.ViewModelLazy;

import app.checkin.CalendarDay;
import app.checkin.CnHolidayInfo;

import app.ui.binding.CalendarBinding;

import app.util.HolidaySettings;

import app.calendar.CalendarStateViewModel;
import app.calendar.HolidayAdapter;
import app.calendar.MonthStripAdapter;
import app.calendar.CalendarGridAdapter;
import app.calendar.CalendarDayListener;
import calendar.CalendarClickListener;
import app.calendar.CalendarSelectionHandler;
import app.calendar.CalendarLongClickHandler;
import app.calendar.ObserveLifecycleJob;
import app.calendar.InitialLoadTaskKt;
import app.calendar.CalendarLoadTaskKt;
import app.calendar.RefreshCalendarTaskKt;
import app.calendar.CalendarScrollListener;
import app.calendar.CalendarGestureListener;
import app.calendar.CalendarViewModelProvider;

import app.home2.HomeViewModel;

import app.util.AppUtils;

import app.briefing.LanguageResolver;
import app.briefing.StatsUiState;

import fragment.BaseFragment;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import app.holiday.HolidayRepository;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

import kotlinx.coroutines.BuildersKt;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * All state lives in public fields, so the listener, handler and task objects that are handed this
 * fragment can read and change it directly.
 */
public final class CalendarFragment extends BaseFragment {
    /**
     * Assigned in onCreateView and cleared in onDestroyView; every view-touching method reads it
     * without a null check, so it must be non-null whenever they run.
     */
    public CalendarBinding binding;
    public CalendarGridAdapter gridAdapter;
    public MonthStripAdapter monthStripAdapter;
    public LinearLayoutManager monthStripLayoutManager;
    /**
     * Created per view in onViewCreated; showDay reads it whenever holidays are enabled, so
     * showDay must not run before onViewCreated.
     */
    public HolidayRepository holidayRepo;
    public boolean holidaysLoaded;
    /**
     * Made once per fragment instance and re-attached to each new month strip view, so it survives
     * view recreation.
     */
    public final LinearSnapHelper snapHelper;
    /**
     * Resolves CalendarStateViewModel on its first getValue and caches it; the store comes from
     * the owner that CalendarViewModelProvider with code 3 yields, and the factory comes from the
     * fragment's default factory.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Resolves HomeViewModel lazily, taking its store producer from CalendarViewModelProvider code
     * 0 and its factory producer from code 2.
     */
    public final ViewModelLazy eventViewModelLazy;
    public boolean gridLaidOut;
    public boolean monthStripLaidOut;

    public CalendarFragment() {
        CalendarViewModelProvider calendarViewModelProvider = new CalendarViewModelProvider(this, 3);
        // NONE skips locking, so the owner must first be resolved from a single thread, which
        // holds when the view model is read on the main thread.
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, calendarViewModelProvider);
        KClass viewModelClass = JvmClassMappingKt.getKotlinClass(CalendarStateViewModel.class);
        // Reading the owner inside the producer defers the owner lookup until the view model is
        // first requested, not at construction.
        Function0 producerWrapper = () -> ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
        Function0 producerWrapper2 = null;
        Function0 factoryProducer = this::getDefaultViewModelProviderFactory;
        // Nothing is created here; the first getViewModel call builds or fetches the instance from
        // the store.
        viewModelLazy = new ViewModelLazy(viewModelClass, producerWrapper, factoryProducer);
        KClass homeViewModelClass = JvmClassMappingKt.getKotlinClass(HomeViewModel.class);
        CalendarViewModelProvider calendarViewModelProvider2 = new CalendarViewModelProvider(this, 0);
        CalendarViewModelProvider calendarViewModelProvider3 = new CalendarViewModelProvider(this, 1);
        CalendarViewModelProvider calendarViewModelProvider4 = new CalendarViewModelProvider(this, 2);
        eventViewModelLazy = new ViewModelLazy(homeViewModelClass, calendarViewModelProvider2, calendarViewModelProvider4);
        snapHelper = new LinearSnapHelper();
    }

    /**
     * After the first call, each call returns the same cached instance.
     */
    public final CalendarStateViewModel getCalendarViewModel() {
        return (CalendarStateViewModel) viewModelLazy.getValue();
    }

    // Today's date formatted as yyyy-MM-dd.
    public static String todayDate() {
        // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH; for example a
        // month field of 2 plus one gives 3, padded to "03", and day 7 becomes "07".
        Calendar instance = Calendar.getInstance();
        return String.format("%d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(instance.get(1)), Integer.valueOf(instance.get(2) + 1), Integer.valueOf(instance.get(5))}, 3));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, showDay and the other binding readers must not run until onCreateView builds
        // a new binding.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The refresh is requested before the redraw, and the redraw below uses whatever selection
        // is held right now.
        getCalendarViewModel().refreshCheckins();
        CalendarDay calendarDay = (CalendarDay) getCalendarViewModel().getSelectedFlow().getValue();
        // A null value means no day is selected, and the day card is then left untouched.
        if (calendarDay != null) {
            showDay(calendarDay);
        }
    }

    public final void showDay(CalendarDay calendarDay) {
        // A null day hides only the card and the lunar line; the return skips the holiday, button
        // and task-list updates, leaving those views as they were.
        if (calendarDay == null) {
            CalendarBinding calendarBinding = this.binding;
            ((MaterialCardView) calendarBinding.dayCard).setVisibility(8);
            CalendarBinding calendarBinding2 = this.binding;
            calendarBinding2.lunarText.setVisibility(8);
            return;
        }
        String dateStr = calendarDay.dateStr;
        CalendarBinding calendarBinding3 = this.binding;
        ((MaterialCardView) calendarBinding3.dayCard).setVisibility(0);
        CalendarBinding calendarBinding4 = this.binding;
        calendarBinding4.dateText.setText(dateStr);
        Set supportedLanguages = LanguageResolver.supportedLanguages;
        Context requireContext = requireContext();
        String language = LanguageResolver.resolveLanguage(requireContext);
        // The lunar line needs the resolved language to be exactly zh-CN or zh-TW and the
        // calendar_show_lunar preference (default false) in the private dailystar_settings file to
        // be true.
        boolean showLunar = ("zh-CN".equals(language) || "zh-TW".equals(language))
                && requireContext.getSharedPreferences("dailystar_settings", 0).getBoolean("calendar_show_lunar", false);
        if (showLunar) {
            // getInstance carries the current time of day, so the fields below reset it to
            // 12:00:00.000 on the chosen date.
            Calendar instance = Calendar.getInstance();
            instance.set(1, calendarDay.year);
            // CalendarDay.month is one-based while Calendar's MONTH field is zero-based, so month
            // 1 becomes field value 0.
            instance.set(2, calendarDay.month - 1);
            instance.set(5, calendarDay.date);
            // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND.
            instance.set(11, 12);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            CalendarBinding calendarBinding5 = this.binding;
            calendarBinding5.lunarText.setText(StatsUiState.formatCalendar(instance));
            CalendarBinding calendarBinding6 = this.binding;
            calendarBinding6.lunarText.setVisibility(0);
        } else {
            CalendarBinding calendarBinding7 = this.binding;
            calendarBinding7.lunarText.setVisibility(8);
        }
        // The holiday label is looked up by the same dateStr shown in dateText; a null result from
        // getHoliday hides the label.
        if (HolidaySettings.isEnabled(requireContext())) {
            HolidayRepository holidayRepository = this.holidayRepo;
            CnHolidayInfo holiday = holidayRepository.getHoliday(dateStr);
            if (holiday != null) {
                CalendarBinding calendarBinding8 = this.binding;
                TextView textView = calendarBinding8.holidayText;
                textView.setText(HolidayRepository.formatHoliday(holiday));
                CalendarBinding calendarBinding9 = this.binding;
                calendarBinding9.holidayText.setVisibility(0);
            } else {
                CalendarBinding calendarBinding10 = this.binding;
                calendarBinding10.holidayText.setVisibility(8);
            }
        } else {
            CalendarBinding calendarBinding11 = this.binding;
            calendarBinding11.holidayText.setVisibility(8);
        }
        List taskRows = calendarDay.taskRows;
        // The action button is shown only when isValidDayOfWeek accepts the day count that
        // daysUntil returns for this date and today's string from todayDate().
        boolean upcoming = AppUtils.isValidDayOfWeek(AppUtils.daysUntil(dateStr, todayDate()));
        CalendarBinding calendarBinding12 = this.binding;
        ((Button) calendarBinding12.dayActionButton).setVisibility(upcoming ? 0 : 8);
        CalendarBinding calendarBinding13 = this.binding;
        // The adapter is attached lazily on the first showDay call, and later calls reuse that
        // same adapter instance.
        if (((RecyclerView) calendarBinding13.taskList).getAdapter() == null) {
            CalendarBinding calendarBinding14 = this.binding;
            ((RecyclerView) calendarBinding14.taskList).setAdapter(new HolidayAdapter(requireContext()));
        }
        // With no rows, the empty text replaces the list and the method returns early, so the
        // adapter keeps its previous rows while hidden.
        if (taskRows.isEmpty()) {
            CalendarBinding calendarBinding15 = this.binding;
            ((TextView) calendarBinding15.emptyText).setVisibility(0);
            CalendarBinding calendarBinding16 = this.binding;
            ((RecyclerView) calendarBinding16.taskList).setVisibility(8);
            return;
        }
        CalendarBinding calendarBinding17 = this.binding;
        ((TextView) calendarBinding17.emptyText).setVisibility(8);
        CalendarBinding calendarBinding18 = this.binding;
        ((RecyclerView) calendarBinding18.taskList).setVisibility(0);
        CalendarBinding calendarBinding19 = this.binding;
        RecyclerView.Adapter adapter = ((RecyclerView) calendarBinding19.taskList).getAdapter();
        // The instanceof guard means rows are pushed only when the list still holds a
        // HolidayAdapter.
        HolidayAdapter holidayAdapter = adapter instanceof HolidayAdapter ? (HolidayAdapter) adapter : null;
        if (holidayAdapter != null) {
            holidayAdapter.items = taskRows;
            // The whole row list is replaced, so every visible row is rebound.
            holidayAdapter.notifyDataSetChanged();
        }
        CalendarBinding calendarBinding20 = this.binding;
        ((RecyclerView) calendarBinding20.taskList).post(new CalendarDayListener(this, 0));
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        Context requireContext = requireContext();
        // A fresh repository is made for each created view and then read by showDay.
        this.holidayRepo = new HolidayRepository(requireContext);
        CalendarBinding calendarBinding = this.binding;
        // Both month buttons share CalendarClickListener, told apart by codes 0 and 1; the day
        // action button uses code 2.
        calendarBinding.prevMonthButton.setOnClickListener(new CalendarClickListener(this, 0));
        CalendarBinding calendarBinding2 = this.binding;
        calendarBinding2.nextMonthButton.setOnClickListener(new CalendarClickListener(this, 1));
        requireContext();
        // Orientation 0 is horizontal and the layout is not reversed, so months run left to right.
        this.monthStripLayoutManager = new LinearLayoutManager(requireContext(), 0, false);
        Context requireContext2 = requireContext();
        // The strip and the grid share CalendarSelectionHandler, told apart by codes 0 and 1.
        this.monthStripAdapter = new MonthStripAdapter(requireContext2, new CalendarSelectionHandler(this, 0));
        CalendarBinding calendarBinding3 = this.binding;
        RecyclerView recyclerView = (RecyclerView) calendarBinding3.monthStrip;
        LinearLayoutManager linearLayoutManager = this.monthStripLayoutManager;
        recyclerView.setLayoutManager(linearLayoutManager);
        CalendarBinding calendarBinding4 = this.binding;
        RecyclerView recyclerView2 = (RecyclerView) calendarBinding4.monthStrip;
        MonthStripAdapter monthStripAdapter = this.monthStripAdapter;
        recyclerView2.setAdapter(monthStripAdapter);
        CalendarBinding calendarBinding5 = this.binding;
        ((RecyclerView) calendarBinding5.monthStrip).setHasFixedSize(true);
        CalendarBinding calendarBinding6 = this.binding;
        ((RecyclerView) calendarBinding6.monthStrip).setNestedScrollingEnabled(false);
        CalendarBinding calendarBinding7 = this.binding;
        RecyclerView recyclerView3 = (RecyclerView) calendarBinding7.monthStrip;
        // After a fling, the snap helper settles the strip so the item nearest its centre is
        // centred.
        this.snapHelper.attachToRecyclerView(recyclerView3);
        CalendarBinding calendarBinding8 = this.binding;
        ((RecyclerView) calendarBinding8.monthStrip).addOnScrollListener(new CalendarScrollListener(0, this));
        CalendarBinding calendarBinding9 = this.binding;
        ((RecyclerView) calendarBinding9.monthStrip).setOnLongClickListener(new CalendarLongClickHandler(0, this));
        Context requireContext3 = requireContext();
        this.gridAdapter = new CalendarGridAdapter(requireContext3, new CalendarSelectionHandler(this, 1));
        CalendarBinding calendarBinding10 = this.binding;
        RecyclerView recyclerView4 = (RecyclerView) calendarBinding10.calendarGrid;
        requireContext();
        // Seven spans give seven cells per row, so the cell order from the adapter decides which
        // column each day falls in.
        recyclerView4.setLayoutManager(new GridLayoutManager(requireContext(), 7));
        CalendarBinding calendarBinding11 = this.binding;
        RecyclerView recyclerView5 = (RecyclerView) calendarBinding11.calendarGrid;
        CalendarGridAdapter calendarDayItem = this.gridAdapter;
        recyclerView5.setAdapter(calendarDayItem);
        CalendarBinding calendarBinding12 = this.binding;
        ((RecyclerView) calendarBinding12.calendarGrid).setHasFixedSize(true);
        CalendarBinding calendarBinding13 = this.binding;
        ((RecyclerView) calendarBinding13.calendarGrid).setNestedScrollingEnabled(false);
        Context requireContext4 = requireContext();
        GestureDetector gestureDetector = new GestureDetector(requireContext4, new CalendarGestureListener(this));
        CalendarBinding calendarBinding14 = this.binding;
        // The grid's touches are shown to the gesture detector before its cells take them, so a
        // fling across the cells steps the month while a tap still selects a day.
        ((RecyclerView) calendarBinding14.calendarGrid).addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
                // Every event is fed to the detector, so CalendarGestureListener sees whole
                // gestures, including flings that start on a cell.
                gestureDetector.onTouchEvent(event);
                // Returning false means this listener never takes over a gesture, so its
                // onTouchEvent is never called and the cells handle taps as usual.
                return false;
            }
        });
        CalendarBinding calendarBinding15 = this.binding;
        RecyclerView recyclerView6 = (RecyclerView) calendarBinding15.taskList;
        requireContext();
        // Orientation 1 is vertical; rows stack top to bottom.
        recyclerView6.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        CalendarBinding calendarBinding16 = this.binding;
        ((RecyclerView) calendarBinding16.taskList).setHasFixedSize(false);
        CalendarBinding calendarBinding17 = this.binding;
        ((RecyclerView) calendarBinding17.taskList).setNestedScrollingEnabled(false);
        CalendarBinding calendarBinding18 = this.binding;
        ((Button) calendarBinding18.dayActionButton).setOnClickListener(new CalendarClickListener(this, 2));
        CalendarBinding calendarBinding19 = this.binding;
        ((SwipeRefreshLayout) calendarBinding19.swipeRefresh).setColorSchemeColors(requireContext().getColor(2131035080));
        CalendarBinding calendarBinding20 = this.binding;
        ((SwipeRefreshLayout) calendarBinding20.swipeRefresh).setOnChildScrollUpCallback(new ScrollChildCallback(17));
        CalendarBinding calendarBinding21 = this.binding;
        ((SwipeRefreshLayout) calendarBinding21.swipeRefresh).setOnRefreshListener(new MultiCallback(4, this));
        // The view lifecycle scope runs on the main thread with immediate dispatch, so each of
        // these four jobs starts at once in this order and runs until its first suspension; all
        // are cancelled when the view lifecycle is destroyed, before onDestroyView clears the
        // binding.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> RefreshCalendarTaskKt.refreshCalendarTask(this, c));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> CalendarLoadTaskKt.calendarLoadTask(this, c));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new ObserveLifecycleJob(this).run(c));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> InitialLoadTaskKt.initialLoadTask(this, c));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, android.os.Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(2131427395, group, false);
        // missingId always holds the id about to be looked up, so a failed lookup leaves it naming
        // the first absent view.
        int missingId = 2131230882;
        Button button = (Button) AppUtils.findChildViewById(view, 2131230882);
        if (button != null) {
            missingId = 2131230889;
            TextView firstText = (TextView) AppUtils.findChildViewById(view, 2131230889);
            if (firstText != null) {
                missingId = 2131230893;
                TextView secondText = (TextView) AppUtils.findChildViewById(view, 2131230893);
                if (secondText != null) {
                    missingId = 2131230917;
                    LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(view, 2131230917);
                    if (linearLayout != null) {
                        missingId = 2131230922;
                        MaterialCardView card = (MaterialCardView) AppUtils.findChildViewById(view, 2131230922);
                        if (card != null) {
                            missingId = 2131231353;
                            ProgressBar progressBar = (ProgressBar) AppUtils.findChildViewById(view, 2131231353);
                            if (progressBar != null) {
                                missingId = 2131231366;
                                RecyclerView firstList = (RecyclerView) AppUtils.findChildViewById(view, 2131231366);
                                if (firstList != null) {
                                    missingId = 2131231367;
                                    RecyclerView secondList = (RecyclerView) AppUtils.findChildViewById(view, 2131231367);
                                    if (secondList != null) {
                                        missingId = 2131231369;
                                        RecyclerView thirdList = (RecyclerView) AppUtils.findChildViewById(view, 2131231369);
                                        if (thirdList != null) {
                                            missingId = 2131231441;
                                            // This view must be present, but it is not kept in the
                                            // binding.
                                            if ((LinearLayout) AppUtils.findChildViewById(view, 2131231441) != null) {
                                                missingId = 2131231466;
                                                NestedScrollView scrollView = (NestedScrollView) AppUtils.findChildViewById(view, 2131231466);
                                                if (scrollView != null) {
                                                    missingId = 2131231539;
                                                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) AppUtils.findChildViewById(view,
                                                            2131231539);
                                                    if (swipeRefresh != null) {
                                                        missingId = 2131231624;
                                                        TextView thirdText = (TextView) AppUtils.findChildViewById(view, 2131231624);
                                                        if (thirdText != null) {
                                                            missingId = 2131231625;
                                                            TextView fourthText = (TextView) AppUtils.findChildViewById(view, 2131231625);
                                                            if (fourthText != null) {
                                                                missingId = 2131231626;
                                                                TextView fifthText = (TextView) AppUtils.findChildViewById(view, 2131231626);
                                                                if (fifthText != null) {
                                                                    missingId = 2131231638;
                                                                    TextView sixthText = (TextView) AppUtils.findChildViewById(view,
                                                                            2131231638);
                                                                    if (sixthText != null) {
                                                                        missingId = 2131231666;
                                                                        TextView seventhText = (TextView) AppUtils.findChildViewById(view,
                                                                                2131231666);
                                                                        if (seventhText != null) {
                                                                            FrameLayout root;
                                                                            // The layout's root must be a FrameLayout, since it
                                                                            // is cast and becomes the binding's root view.
                                                                            binding = new CalendarBinding(root = (FrameLayout) view, button,
                                                                                    firstText, secondText, linearLayout, card, progressBar, firstList,
                                                                                    secondList, thirdList, scrollView, swipeRefresh, thirdText,
                                                                                    fourthText, fifthText, sixthText, seventhText);
                                                                            return root;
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
        // Reaching here means one lookup returned null; its resource name is put into the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
