/*
 * Kotlin Function1 callback whose type chooses what it receives. Type 0 takes a year-month
 * ExchangeRewardState; any other type takes a CalendarDay. A month equal to the view model's
 * current year and month only scrolls the strip back to that item. A different month clears
 * monthStripLaidOut and asks the view model to show it. A day is written straight into the
 * selected state.
 */
package app.calendar;

import androidx.recyclerview.widget.RecyclerView;

import app.checkin.CalendarDay;
import app.ui.binding.CalendarBinding;
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarSelectionHandler implements Function1 {
    public final int type;
    public final CalendarFragment fragment;

    public CalendarSelectionHandler(CalendarFragment calendarFragment, int type) {
        this.type = type;
        this.fragment = calendarFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                ExchangeRewardState ym = (ExchangeRewardState) obj;
                Intrinsics.checkNotNullParameter(ym, "ym");
                int month = ym.month;
                int year = ym.year;
                CalendarFragment fragment = this.fragment;
                // Taps are ignored while gridLaidOut is set.
                if (!fragment.gridLaidOut) {
                    if (year == ((Number) fragment.getCalendarViewModel().yearState.getValue()).intValue()
                            && month == ((Number) fragment.getCalendarViewModel().monthState.getValue()).intValue()) {
                        MonthStripAdapter monthStripAdapter = fragment.monthStripAdapter;
                        if (monthStripAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("monthStripAdapter");
                            throw null;
                        }
                        // Only a non-negative index leads to a smooth scroll; otherwise the tap
                        // does nothing further.
                        int position = monthStripAdapter.indexOf(ym);
                        if (position >= 0) {
                            CalendarBinding binding = fragment.binding;
                            Intrinsics.checkNotNull(binding);
                            ((RecyclerView) binding.monthStrip).smoothScrollToPosition(position);
                        }
                    } else {
                        // Clearing monthStripLaidOut means CalendarScrollListener ignores the next
                        // idle state until a fresh drag sets it again, so the strip's snap
                        // position cannot override this choice.
                        fragment.monthStripLaidOut = false;
                        fragment.getCalendarViewModel().showMonth(year, month);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                CalendarDay it = (CalendarDay) obj;
                Intrinsics.checkNotNullParameter(it, "day");
                this.fragment.getCalendarViewModel().getSelectedState().setValue(it);
                return Unit.INSTANCE;
            }
        }
    }
}
