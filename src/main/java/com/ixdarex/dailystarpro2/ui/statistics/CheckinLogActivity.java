/*
 * Shows a screen of check-in records: it inflates a layout, looks up each required view, and stops
 * with an exception naming the first view that is missing. Once every view is found, it sets up
 * the toolbar, the record list with its adapter, and click and long-click listeners. It then
 * subscribes to the view model's outputs and starts loading. The startDate and endDate fields are
 * shared with showDatePicker, which presets a date picker from whichever of them is asked for.
 */
package com.ixdarex.dailystarpro2.ui.statistics;

import app.util.a_2;
import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.appcompat.app.ActionBar;

import androidx.viewbinding.ViewBindings;

import app.ui.base.BaseActivity;

import app.drawer.ObservedEventHandler;
import app.drawer.ProviderFactory;

import app.rewards.FunctionObserver;

import app.statistics.CheckinDateListener;
import app.statistics.CheckinLogAdapter;
import app.statistics.CheckinLogClickListener;
import app.statistics.CheckinLogLongClickListener;
import app.statistics.CheckinLogObserver;
import app.statistics.CheckinLogViewModel;

import app.calendar.CalendarScrollListener;

import app.ui.binding.ProgressListBinding;

import app.work.ToolbarUtils;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.util.Calendar;
import java.util.List;

/**
  * 签到记录页面
  */
public final class CheckinLogActivity extends BaseActivity {
    /**
     * Kotlin lazy value. The first getViewModel call builds it through ViewModelProvider, and
     * every later call reuses that same instance.
     */
    public final Lazy viewModel;
    public boolean autoLoad = true;
    /**
     * Read by showDatePicker in year-month-day form. A null value, or one that does not parse,
     * makes the picker open on today.
     */
    public String startDate,   endDate;
    /**
     * Assigned in onCreate only after every view lookup succeeds, so it is null before that point.
     */
    public ProgressListBinding binding;
    /**
     * The factory is built here, but the lambda runs only on first access. That happens inside
     * onCreate, once the activity can serve as the ViewModelStoreOwner.
     */
    public CheckinLogActivity() {
        final ProviderFactory factory = new ProviderFactory(6, this);
        this.viewModel = LazyKt.lazy(() -> new ViewModelProvider(this, (ViewModelProvider.Factory) factory.invoke()).get(CheckinLogViewModel.class));
    }

    public static final int DEFAULT_INDEX = 0, INSTANCE = 0;


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so this view is both the content view and the binding root.
        // The root is later cast to LinearLayout.
        final View inflate = getLayoutInflater().inflate(2131427358, null, false);
        // id always holds the view currently being looked up. If a lookup returns null, control
        // falls out of the nested ifs to the throw with id still naming that view. For example, a
        // missing spinner leaves its ID in id.
        int id = 2131230881;
        final MaterialButton button = (MaterialButton) a_2.m(inflate, 2131230881);
        if (button != null) {
            id = 2131231356;
            final ProgressBar progressBar = (ProgressBar) a_2.m(inflate, 2131231356);
            if (progressBar != null) {
                id = 2131231357;
                final ProgressBar finalResult = (ProgressBar) a_2.m(inflate, 2131231357);
                if (finalResult != null) {
                    id = 2131231363;
                    final RecyclerView finalResult2 = (RecyclerView) a_2.m(inflate, 2131231363);
                    if (finalResult2 != null) {
                        id = 2131231376;
                        final FrameLayout frameLayout = (FrameLayout) a_2.m(inflate, 2131231376);
                        if (frameLayout != null) {
                            id = 2131231437;
                            final LinearLayout linearLayout = (LinearLayout) a_2.m(inflate, 2131231437);
                            if (linearLayout != null) {
                                id = 2131231507;
                                final Spinner spinner = (Spinner) a_2.m(inflate, 2131231507);
                                if (spinner != null) {
                                    id = 2131231620;
                                    final TextView textView = (TextView) a_2.m(inflate, 2131231620);
                                    if (textView != null) {
                                        id = 2131231622;
                                        final TextView textView2 = (TextView) a_2.m(inflate, 2131231622);
                                        if (textView2 != null) {
                                            id = 2131231627;
                                            final TextView textView3 = (TextView) a_2.m(inflate, 2131231627);
                                            if (textView3 != null) {
                                                id = 2131231647;
                                                final TextView textView4 = (TextView) a_2.m(inflate, 2131231647);
                                                if (textView4 != null) {
                                                    id = 2131231683;
                                                    final MaterialToolbar finalResult3 = (MaterialToolbar) a_2.m(inflate, 2131231683);
                                                    if (finalResult3 != null) {
                                                        // The constructor arguments follow the lookup order
                                                        // above, and the first argument is the inflated root
                                                        // itself.
                                                        this.binding = new ProgressListBinding((LinearLayout) inflate, button, progressBar, finalResult, finalResult2, frameLayout, linearLayout, spinner, textView, textView2, textView3, textView4, finalResult3);
                                                        // The same inflated tree is installed, so the
                                                        // binding's fields refer to views that are on
                                                        // screen.
                                                        this.setContentView(inflate);
                                                        final MaterialToolbar mToolbar = this.binding.toolbar;
                                                        final LinearLayout root = this.binding.root;
                                                        ToolbarUtils.applyInsets(mToolbar, root);
                                                        // The toolbar must be installed as the support
                                                        // action bar first. Otherwise the
                                                        // getSupportActionBar calls below would have no bar
                                                        // to return.
                                                        this.setSupportActionBar(this.binding.toolbar);
                                                        final ActionBar actionBar = this.getSupportActionBar();
                                                        if (actionBar != null) {
                                                            actionBar.setTitle(this.getString(2131886254));
                                                        }
                                                        final ActionBar actionBar2 = this.getSupportActionBar();
                                                        if (actionBar2 != null) {
                                                            actionBar2.setDisplayHomeAsUpEnabled(true);
                                                        }

                                                        // Each listener instance gets this activity and its
                                                        // own integer: 0 for navigation, 1 for the action
                                                        // button, 2 and 3 for the title and subtitle. The
                                                        // long-click listeners use 0 and 1 for the same two
                                                        // texts.
                                                        this.binding.toolbar.setNavigationOnClickListener(new CheckinLogClickListener(this, 0));
                                                        // Checked once at creation. When the flag is set,
                                                        // the retry view is hidden (8 is View.GONE) before
                                                        // any data arrives.
                                                        if (this.getViewModel().hasMaxTaskId) {
                                                            ((LinearLayout) this.binding.retryView).setVisibility(8);
                                                        }
                                                        // The adapter is created before the list so it can
                                                        // be attached to it and later fed by the
                                                        // filtered-logs observer.
                                                        final CheckinLogAdapter checkinLogAdapter = new CheckinLogAdapter(this, new CheckinLogObserver(this, 7));
                                                        ((RecyclerView) this.binding.listContainer).setLayoutManager(new LinearLayoutManager(this));
                                                        ((RecyclerView) this.binding.listContainer).setAdapter(checkinLogAdapter);
                                                        ((RecyclerView) this.binding.listContainer).addOnScrollListener(new CalendarScrollListener(1, this));
                                                        this.binding.titleText.setOnClickListener(new CheckinLogClickListener(this, 2));
                                                        this.binding.subtitleText.setOnClickListener(new CheckinLogClickListener(this, 3));
                                                        this.binding.titleText.setOnLongClickListener(new CheckinLogLongClickListener(this, 0));
                                                        this.binding.subtitleText.setOnLongClickListener(new CheckinLogLongClickListener(this, 1));
                                                        this.binding.actionButton.setOnClickListener(new CheckinLogClickListener(this, 1));
                                                        // Every subscription uses this activity as its
                                                        // lifecycle owner and is wrapped in
                                                        // FunctionObserver(2, …). Filtered logs go straight
                                                        // to the adapter. Each other output has its own
                                                        // CheckinLogObserver variant, numbered 0 to 6.
                                                        this.getViewModel().getLogsView().observe(this, new FunctionObserver(2, new CheckinLogObserver(this, 0)));
                                                        this.getViewModel().getFilteredLogsView().observe(this, new FunctionObserver(2, new ObservedEventHandler(6, checkinLogAdapter)));
                                                        this.getViewModel().isEmptyView().observe(this, new FunctionObserver(2, new CheckinLogObserver(this, 1)));
                                                        this.getViewModel().getRefreshingView().observe(this, new FunctionObserver(2, new CheckinLogObserver(this, 2)));
                                                        this.getViewModel().getLoadingView().observe(this, new FunctionObserver(2, new CheckinLogObserver(this, 3)));
                                                        this.getViewModel().getCanLoadMoreView().observe(this, new FunctionObserver(2, new CheckinLogObserver(this, 4)));
                                                        this.getViewModel().getMessagesView().observe(this, new FunctionObserver(2, new CheckinLogObserver(this, 5)));
                                                        this.getViewModel().getErrorFlagView().observe(this, new FunctionObserver(2, new CheckinLogObserver(this, 6)));
                                                        final CheckinLogViewModel viewModel = this.getViewModel();
                                                        // Loading starts only after the list, adapter,
                                                        // listeners and all observers are in place.
                                                        viewModel.load();
                                                        return;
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
        
        // Reached only when some lookup returned null. The message gives the resource name of the
        // ID left in id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * The first call here creates the view model through the lazy value, and later calls return
     * the same object.
     */
    public final CheckinLogViewModel getViewModel() {
        return (CheckinLogViewModel) this.viewModel.getValue();
    }

    /**
     * Opens a date picker for the start or end date, preset to that date when it
     * parses as year-month-day, otherwise to today.
     */
    public final void showDatePicker(final boolean forStart) {
        // The flag picks which of the two shared date fields presets the picker.
        final String s = forStart ? this.startDate : this.endDate;
        // Starts as the current moment. Its year, month and day change only if the chosen string
        // passes every check below.
        final Calendar instance = Calendar.getInstance();
        // Breaking out of this block skips the rest of the parsing and goes straight to showing
        // the dialog with the calendar as it stands.
        Label_0329:
        {
            // Strings shorter than ten characters, the length of a four-digit year plus two-digit
            // month and day with dashes, are not parsed at all.
            if (s != null && s.length() >= 10) {
                // Kotlin split with limit 0 places no cap on the number of parts. A stray extra
                // dash therefore produces a fourth part.
                final List parts = StringsKt.split(s, new String[] { "-" }, false, 0);
                // Exactly three parts are required. Any other count keeps today.
                if (parts.size() != 3) {
                    break Label_0329;
                }
                final String s2 = (String) parts.get(0);

                // toIntOrNull gives null instead of throwing, so a non-numeric part just falls
                // through to the break below.
                final Integer year = StringsKt.toIntOrNull(s2);
                // Breaking this inner block after the fields are set leads to the same dialog code
                // as the outer break.
                Label_0312:
                {
                    if (year != null) {
                        final String s3 = (String) parts.get(1);

                        final Integer month = StringsKt.toIntOrNull(s3);
                        if (month != null) {
                            final String s4 = (String) parts.get(2);
                            final Integer day = StringsKt.toIntOrNull(s4);
                            if (day != null) {
                                // Month must be 1 to 12 and day 1 to 31. A month part of 13 fails
                                // here and keeps today.
                                if (1 <= month && month < 13 && 1 <= day && day < 32) {
                                    // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH.
                                    instance.set(1, year);
                                    // Calendar months count from zero, so a month part of 7 is
                                    // stored as 6.
                                    instance.set(2, month - 1);
                                    instance.set(5, day);
                                    break Label_0312;
                                }
                                break Label_0329;
                            }
                        }
                    }
                    // Any part that is not a number also leaves the calendar at today.
                    break Label_0329;
                }
            }
        }
        // The dialog reads back the same three fields, either parsed or today's. The listener
        // receives the same forStart flag along with this activity.
        new DatePickerDialog(this, new CheckinDateListener(forStart, this), instance.get(1), instance.get(2), instance.get(5)).show();
    }
}
