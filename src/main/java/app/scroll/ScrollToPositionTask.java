package app.scroll;

import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment;

/**
 * Posted scroll of a list to a position. Kind 2: the calendar's month strip, centred on the shown
 * month; then the strip takes taps and snaps again (gridLaidOut cleared).
 */
public final class ScrollToPositionTask implements Runnable {
    public final int position;
    public final int kind;
    public final Object target;

    public ScrollToPositionTask(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        CalendarFragment fragment = (CalendarFragment) target;
        if (fragment.binding != null && fragment.monthStripLayoutManager != null) {
            // A strip item is 96dp wide with 4dp margins (item_month_strip).
            int itemWidth = (int) (104 * fragment.getResources().getDisplayMetrics().density);
            int offset = (fragment.binding.monthStrip.getWidth() - itemWidth) / 2;
            fragment.monthStripLayoutManager.scrollToPositionWithOffset(position, Math.max(offset, 0));
        }
        fragment.gridLaidOut = false;
    }
}
