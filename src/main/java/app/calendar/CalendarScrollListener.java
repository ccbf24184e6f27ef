package app.calendar;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment;
import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Type 0 snaps the month strip when scrolling stops, type 1 pages the check-in log, and type 2
 * updates the scroller. onScrolled ignores type 0, and onScrollStateChanged handles only type 0.
 */
public final class CalendarScrollListener extends RecyclerView.OnScrollListener {
    public final int type;
    public final Object target;

    public CalendarScrollListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Object target = this.target;
        switch (this.type) {
            case 1:
                // Reached the bottom of the list: load the next page.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    CheckinLogActivity activity = (CheckinLogActivity) target;
                    activity.getViewModel().loadNextPage();
                }
                return;
            case 2:
                // Type 2 was the fast scroller's own listener: RecyclerView's FastScroller keeps it and its
                // fields to itself, so nothing here creates this type. As R8 merged it:
                /*
                // Recomputes the fast scroller's thumb sizes and positions for the new offsets.
                t0.s_2 scroller = (t0.s_2) target;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int minRange = scroller.a;
                int computeVerticalScrollRange = scroller.s.computeVerticalScrollRange();
                int viewHeight = scroller.r;
                // A bar is needed only when the range exceeds the view size and that size is at
                // least scroller.a.
                scroller.t = computeVerticalScrollRange - viewHeight > 0 && viewHeight >= minRange;
                int computeHorizontalScrollRange = scroller.s.computeHorizontalScrollRange();
                int viewWidth = scroller.q;
                boolean needHorizontal;
                if (computeHorizontalScrollRange - viewWidth > 0 && viewWidth >= minRange) {
                    needHorizontal = true;
                } else {
                    needHorizontal = false;
                }
                scroller.u = needHorizontal;
                boolean needVertical = scroller.t;
                // With no bar needed, j(0) is called unless v is already 0. Otherwise j(1) is
                // called only from states 0 or 1.
                if (!needVertical && !needHorizontal) {
                    if (scroller.v != 0) {
                        scroller.j(0);
                    }
                } else {
                    if (needVertical) {
                        float f = viewHeight;
                        // Example: height 1000, range 4000. Offset 0 gives l = 500*1000/4000 = 125
                        // and k = min(1000, 250) = 250. Offset 3000 gives l = 875. So l is the
                        // centre of a span k long.
                        scroller.l = (int) ((f / 2.0F + computeVerticalScrollOffset) * f / computeVerticalScrollRange);
                        scroller.k = Math.min(viewHeight, viewHeight * viewHeight / computeVerticalScrollRange);
                    }
                    if (scroller.u) {
                        float f = viewWidth;
                        scroller.o = (int) ((f / 2.0F + computeHorizontalScrollOffset) * f / computeHorizontalScrollRange);
                        scroller.n = Math.min(viewWidth, viewWidth * viewWidth / computeHorizontalScrollRange);
                    }
                    int state = scroller.v;
                    if (state == 0 || state == 1) {
                        scroller.j(1);
                    }
                }
                */
                return;
            default:
                return;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.type) {
            case 0: {
                CalendarFragment calendarFragment = (CalendarFragment) this.target;
                int distance = 1;
                // State 1 (dragging) marks a user drag. State 0 (idle) acts only after such a drag
                // and while gridLaidOut is clear. State 2 (settling) is ignored, so programmatic
                // scrolls never change the month.
                if (newState != 0) {
                    if (newState == 1) {
                        calendarFragment.monthStripLaidOut = true;
                    }
                } else if (!calendarFragment.gridLaidOut && calendarFragment.monthStripLaidOut) {
                    SnapHelper snapHelper = calendarFragment.snapHelper;
                    LinearLayoutManager monthStripLayoutManager = calendarFragment.monthStripLayoutManager;
                    ExchangeRewardState snappedMonth = null;
                    if (monthStripLayoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("monthStripLayoutManager");
                        throw null;
                    }
                    View viewFindSnapView = snapHelper.findSnapView(monthStripLayoutManager);
                    if (viewFindSnapView != null) {
                        LinearLayoutManager layoutManager = calendarFragment.monthStripLayoutManager;
                        if (layoutManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("monthStripLayoutManager");
                            throw null;
                        }
                        int position = layoutManager.getPosition(viewFindSnapView);
                        MonthStripAdapter monthStripAdapter = calendarFragment.monthStripAdapter;
                        if (monthStripAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("monthStripAdapter");
                            throw null;
                        }
                        ArrayList items = monthStripAdapter.items;
                        // When the snapped item holds no month, search outwards for the nearest one that does.
                        search: {
                            if (position >= 0 && position < items.size()) {
                                ExchangeRewardState found = monthStripAdapter.monthAt(position);
                                if (found == null) {
                                    while (true) {
                                        int before = position - distance;
                                        if (before < 0 && position + distance >= items.size()) {
                                            break search;
                                        }
                                        if (before >= 0) {
                                            found = monthStripAdapter.monthAt(before);
                                            if (found != null) {
                                                break;
                                            }
                                        }
                                        int after = position + distance;
                                        if (after < items.size()) {
                                            found = monthStripAdapter.monthAt(after);
                                            if (found != null) {
                                                break;
                                            }
                                        }
                                        distance++;
                                    }
                                }
                                snappedMonth = found;
                            }
                        }
                        if (snappedMonth != null) {
                            int month = snappedMonth.month;
                            int year = snappedMonth.year;
                            // The view model is updated only when the snapped month differs from
                            // the one shown.
                            if (year != ((Number) calendarFragment.getCalendarViewModel().yearState.getValue()).intValue()
                                    || month != ((Number) calendarFragment.getCalendarViewModel().monthState.getValue()).intValue()) {
                                calendarFragment.getCalendarViewModel().showMonth(year, month);
                            }
                        }
                    }
                    // Cleared whether or not a month was found, so the next idle needs a new drag.
                    calendarFragment.monthStripLaidOut = false;
                }
                return;
            }
            default:
                return;
        }
    }
}
