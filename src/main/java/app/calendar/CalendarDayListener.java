package app.calendar;

import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment;

/**
 * Posted after the selected day's rows change (kind 0): lays the task list out again, as it sits
 * inside a scroll view and wraps its content.
 */
public final class CalendarDayListener implements Runnable {
    public final CalendarFragment fragment;
    public final int kind;

    public CalendarDayListener(CalendarFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.binding != null) {
            fragment.binding.taskList.requestLayout();
        }
    }
}
