/*
 * Holds the Home tab's views, handed once to a fifteen-argument constructor. Six arguments are
 * each stored in two fields, so both names of a pair refer to the same view object, and a listener
 * or visibility change made through one shows through the other. getRoot returns the root
 * SwipeRefreshLayout, which is stored apart from swipeRefresh.
 */
package app.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of the Home tab (layout fragment_home). The callers name several views twice (the
 * minified code's field names disagree between files); each pair below is one view.
 */
public final class FragmentHomeBinding {
    /**
     * root and swipeRefresh come from separate arguments; nothing here makes them the same object.
     */
    public final SwipeRefreshLayout root;
    public final SwipeRefreshLayout swipeRefresh;
    /** Coach-tip dismiss button. */
    public final MaterialButton coachTipAction;
    /** Scene-detail button (coachTipDismiss = sceneActionButton). */
    public final MaterialButton coachTipDismiss;
    public final MaterialButton sceneActionButton;
    /** Make-up button, shown on past dates with open rows. */
    public final MaterialButton todayButton;
    /** Next-day button (prevButton = nextButton). */
    public final ImageButton prevButton;
    public final ImageButton nextButton;
    /** Previous-day button (settingsButton = previousButton). */
    public final ImageButton settingsButton;
    public final ImageButton previousButton;
    /** Share button. */
    public final ImageButton calendarButton;
    /** Add-task area (calendarContainer = sceneActionLayout). */
    public final FrameLayout calendarContainer;
    public final FrameLayout sceneActionLayout;
    /**
     * coachTipCard, progressBar, dateLabel and summaryText each have one name and one argument.
     */
    public final MaterialCardView coachTipCard;
    /** emptyContainer = checkinContainer. */
    public final LinearLayout emptyContainer;
    public final LinearLayout checkinContainer;
    public final ProgressBar progressBar;
    /** taskList = recyclerView. */
    public final RecyclerView taskList;
    public final RecyclerView recyclerView;
    public final TextView dateLabel;
    public final TextView summaryText;

    /**
     * The argument order differs from the field order: swipeRefresh comes thirteenth, after
     * taskList, and shareButton and addTaskArea land in fields named for a calendar.
     */
    public FragmentHomeBinding(SwipeRefreshLayout root, MaterialButton coachTipAction, MaterialButton sceneActionButton,
            MaterialButton todayButton, ImageButton nextButton, ImageButton previousButton, ImageButton shareButton,
            FrameLayout addTaskArea, MaterialCardView coachTipCard, LinearLayout checkinContainer, ProgressBar progressBar,
            RecyclerView taskList, SwipeRefreshLayout swipeRefresh, TextView dateLabel, TextView summaryText) {
        this.root = root;
        this.coachTipAction = coachTipAction;
        // The sceneActionButton argument fills both coachTipDismiss and sceneActionButton;
        // coachTipAction is its own argument.
        this.coachTipDismiss = sceneActionButton;
        this.sceneActionButton = sceneActionButton;
        this.todayButton = todayButton;
        this.prevButton = nextButton;
        this.nextButton = nextButton;
        this.settingsButton = previousButton;
        this.previousButton = previousButton;
        // shareButton is stored only under calendarButton; there is no shareButton field.
        this.calendarButton = shareButton;
        this.calendarContainer = addTaskArea;
        this.sceneActionLayout = addTaskArea;
        this.coachTipCard = coachTipCard;
        // checkinContainer fills both emptyContainer and checkinContainer, so showing one and
        // hiding the other acts on the same view.
        this.emptyContainer = checkinContainer;
        this.checkinContainer = checkinContainer;
        this.progressBar = progressBar;
        this.taskList = taskList;
        this.recyclerView = taskList;
        this.swipeRefresh = swipeRefresh;
        this.dateLabel = dateLabel;
        this.summaryText = summaryText;
    }

    /**
     * Returns root, not swipeRefresh, as a plain View.
     */
    public View getRoot() {
        return root;
    }
}
