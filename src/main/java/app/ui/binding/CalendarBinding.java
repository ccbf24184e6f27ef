/*
 * Holds the calendar screen's views as fields for the code that builds it. Nothing is looked up or
 * inflated here, and each field is exactly the argument passed in.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of fragment_calendar, in the order CalendarFragment passes them (the order of their ids).
 */
public final class CalendarBinding {
    public final FrameLayout root;
    public final Button dayActionButton;
    /**
     * Both month arrows are TextViews, unlike dayActionButton, so code that casts them to Button
     * would fail the type check.
     */
    public final TextView nextMonthButton;
    public final TextView prevMonthButton;
    public final LinearLayout header;
    public final MaterialCardView dayCard;
    public final ProgressBar progressBar;
    public final RecyclerView calendarGrid;
    public final RecyclerView taskList;
    public final RecyclerView monthStrip;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView dateText;
    public final TextView emptyText;
    public final TextView holidayText;
    public final TextView lunarText;
    public final TextView summaryText;

    /**
     * Arguments are bound by position only, and many share a type: three RecyclerViews, the two
     * month TextViews and five trailing TextViews. Passing two of them in swapped order still
     * compiles but puts the wrong view behind a field, so the caller's order and this parameter
     * list must stay in step.
     */
    public CalendarBinding(FrameLayout root, Button dayActionButton, TextView nextMonthButton, TextView prevMonthButton,
            LinearLayout header, MaterialCardView dayCard, ProgressBar progressBar, RecyclerView calendarGrid,
            RecyclerView taskList, RecyclerView monthStrip, NestedScrollView scrollView, SwipeRefreshLayout swipeRefresh,
            TextView dateText, TextView emptyText, TextView holidayText, TextView lunarText, TextView summaryText) {
        this.root = root;
        this.dayActionButton = dayActionButton;
        this.nextMonthButton = nextMonthButton;
        this.prevMonthButton = prevMonthButton;
        this.header = header;
        this.dayCard = dayCard;
        this.progressBar = progressBar;
        this.calendarGrid = calendarGrid;
        this.taskList = taskList;
        this.monthStrip = monthStrip;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.dateText = dateText;
        this.emptyText = emptyText;
        this.holidayText = holidayText;
        this.lunarText = lunarText;
        this.summaryText = summaryText;
    }
}
