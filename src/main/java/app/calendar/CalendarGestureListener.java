/*
 * Turns horizontal flings into month changes on the fragment's calendar view model. A rightward
 * fling goes to the previous month and a leftward one goes to the next.
 */
package app.calendar;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CalendarFragment fragment;

    public CalendarGestureListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        // Without a start event no distance can be measured, so the fling is declined.
        if (e1 == null) {
            return false;
        }
        float x = e2.getX() - e1.getX();
        float y = e2.getY() - e1.getY();
        // Only a mostly horizontal move of at least 80 pixels counts. For example, dx -120 with dy
        // 40 goes to the next month, while dx 60, or dx 100 with dy 150, returns false.
        if (Math.abs(x) <= Math.abs(y) || Math.abs(x) < 80.0f) {
            return false;
        }
        if (x > 0.0f) {
            this.fragment.getCalendarViewModel().goToPreviousMonth();
        } else {
            this.fragment.getCalendarViewModel().goToNextMonth();
        }
        return true;
    }
}
