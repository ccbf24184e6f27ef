/*
 * FlowCollector whose type decides how each emitted value updates the screen. Types 0 to 4 target
 * a CalendarFragment: 0 toasts a non-blank message, 1 refreshes check-ins, 2 toggles the progress
 * bar, 3 feeds days and the selection into the grid, and 4 moves the month strip and refreshes the
 * holiday line. Any other type targets MainActivity, clears its scene, then starts navigation and
 * alarm collection. Types 4 and 2 share fragment flags (gridLaidOut, monthStripLaidOut,
 * holidaysLoaded) with the tap and scroll listeners.
 */
package app.calendar;

import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.checkin.CalendarDay;
import app.checkin.CnHolidayInfo;
import app.holiday.HolidayRepository;
import app.scroll.ScrollToPositionTask;
import app.ui.binding.CalendarBinding;
import app.util.HolidaySettings;
import com.ixdarex.dailystarpro2.MainActivity;
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Iterator;
import java.util.List;

public final class CalendarUiUpdater implements FlowCollector {
    public final int type;
    public final Object target;

    public CalendarUiUpdater(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object target = this.target;
        switch (this.type) {
            case 0: {
                String str = (String) obj;
                CalendarFragment calendarFragment = (CalendarFragment) target;
                if (str != null && !StringsKt.isBlank(str)) {
                    Toast.makeText(calendarFragment.requireContext(), str, Toast.LENGTH_SHORT).show();
                    // A null or blank value, such as the null written back here, shows no toast.
                    calendarFragment.getCalendarViewModel().getMessageState().setValue(null);
                }
                return Unit.INSTANCE;
            }
            // The emitted value is ignored; every emission triggers a refresh.
            case 1:
                ((CalendarFragment) target).getCalendarViewModel().refreshCheckins();
                return Unit.INSTANCE;
            case 2: {
                boolean loading = (Boolean) obj;
                CalendarFragment calendarFragment = (CalendarFragment) target;
                CalendarBinding binding = calendarFragment.binding;
                Intrinsics.checkNotNull(binding);
                ((ProgressBar) binding.progressBar).setVisibility(loading ? 0 : 8);
                // The swipe spinner stops only when loading ends with holidaysLoaded set.
                // Clearing the flag keeps later loads from touching it.
                if (!loading && calendarFragment.holidaysLoaded) {
                    CalendarBinding binding2 = calendarFragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    ((SwipeRefreshLayout) binding2.swipeRefresh).setRefreshing(false);
                    calendarFragment.holidaysLoaded = false;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Pair pair = (Pair) obj;
                List days = (List) pair.getFirst();
                // The pair carries the day list first and the selected day, which may be null,
                // second.
                CalendarDay selectedDay = (CalendarDay) pair.getSecond();
                CalendarFragment calendarFragment = (CalendarFragment) target;
                CalendarGridAdapter gridAdapter = calendarFragment.gridAdapter;
                if (gridAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(days, "newDays");
                // The whole list is replaced and notifyDataSetChanged rebinds every cell.
                // selectedDate is null when no day is selected.
                gridAdapter.days = days;
                gridAdapter.selectedDate = selectedDay != null ? selectedDay.date : null;
                gridAdapter.notifyDataSetChanged();
                // With no selection and a non-empty list, this branch returns without calling
                // showDay. showDay runs when a day is selected, or with null when the list is
                // empty.
                if (selectedDay == null && !days.isEmpty()) {
                    // Nothing selected yet: select the first day that qualifies.
                    CalendarDay firstDay = null;
                    Iterator iterator = days.iterator();
                    while (iterator.hasNext()) {
                        CalendarDay day = (CalendarDay) iterator.next();
                        // A day qualifies when it is not flagged otherMonth and its year and month
                        // match the view model's state. If no day qualifies, nothing is selected.
                        if (!day.otherMonth && day.year == calendarFragment.getCalendarViewModel().yearState.getValue() && day.month == calendarFragment.getCalendarViewModel().monthState.getValue()) {
                            firstDay = day;
                            break;
                        }
                    }
                    if (firstDay != null) {
                        calendarFragment.getCalendarViewModel().getSelectedState().setValue(firstDay);
                    }
                    return Unit.INSTANCE;
                }
                calendarFragment.showDay(selectedDay);
                return Unit.INSTANCE;
            }
            case 4: {
                Pair pair = (Pair) obj;
                int year = ((Number) pair.getFirst()).intValue();
                int month = ((Number) pair.getSecond()).intValue();
                // Wrapping year and month in ExchangeRewardState lets them be compared with, and
                // located among, the strip's items.
                ExchangeRewardState ym = new ExchangeRewardState(year, month);
                CalendarFragment calendarFragment = (CalendarFragment) target;
                // gridLaidOut is set before the strip moves, so taps (CalendarSelectionHandler)
                // and idle events (CalendarScrollListener) are ignored during the programmatic
                // scroll. Here it is cleared only when the month is not in the strip.
                calendarFragment.gridLaidOut = true;
                MonthStripAdapter monthStripAdapter = calendarFragment.monthStripAdapter;
                if (monthStripAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthStripAdapter");
                    throw null;
                }
                // The old and new selected items are rebound only when the month really changed.
                // An index below 0, meaning the month is not in the strip, is skipped.
                if (!Intrinsics.areEqual(monthStripAdapter.selectedMonth, ym)) {
                    int oldPosition = monthStripAdapter.indexOf(monthStripAdapter.selectedMonth);
                    monthStripAdapter.selectedMonth = ym;
                    int newPosition = monthStripAdapter.indexOf(ym);
                    if (oldPosition >= 0) {
                        monthStripAdapter.notifyItemChanged(oldPosition);
                    }
                    if (newPosition >= 0) {
                        monthStripAdapter.notifyItemChanged(newPosition);
                    }
                }
                MonthStripAdapter monthStripAdapter2 = calendarFragment.monthStripAdapter;
                if (monthStripAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthStripAdapter");
                    throw null;
                }
                // The index is looked up again after selectedMonth changed; it decides whether a
                // scroll is posted.
                int position = monthStripAdapter2.indexOf(ym);
                if (position >= 0) {
                    CalendarBinding binding = calendarFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((RecyclerView) binding.monthStrip).post(new ScrollToPositionTask(position, 2, calendarFragment));
                } else {
                    // With no strip item to scroll to, both flags are cleared at once, so taps and
                    // drags work again immediately.
                    calendarFragment.monthStripLaidOut = false;
                    calendarFragment.gridLaidOut = false;
                }
                // The holiday line looks up the selected day, or today while none is selected.
                if (!HolidaySettings.isEnabled(calendarFragment.requireContext())) {
                    CalendarBinding binding = calendarFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((TextView) binding.holidayText).setVisibility(8);
                } else {
                    String today = calendarFragment.getCalendarViewModel().getSelectedFlow().getValue() != null ? calendarFragment.getCalendarViewModel().getSelectedFlow().getValue().dateStr : CalendarFragment.todayDate();
                    HolidayRepository holidayRepo = calendarFragment.holidayRepo;
                    if (holidayRepo == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("holidayRepo");
                        throw null;
                    }
                    CnHolidayInfo holidayInfo = holidayRepo.getHoliday(today);
                    // A date with no holiday record hides the line, just as a disabled setting
                    // does.
                    if (holidayInfo == null) {
                        CalendarBinding binding = calendarFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ((TextView) binding.holidayText).setVisibility(8);
                    } else {
                        CalendarBinding binding = calendarFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        TextView holidayText = (TextView) binding.holidayText;
                        if (calendarFragment.holidayRepo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("holidayRepo");
                            throw null;
                        }
                        // The formatted holiday is passed as the format argument of a string
                        // resource.
                        holidayText.setText(calendarFragment.getString(2131886207, HolidayRepository.formatHoliday(holidayInfo)));
                        CalendarBinding binding2 = calendarFragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        ((TextView) binding2.holidayText).setVisibility(0);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                MainActivity activity = (MainActivity) target;
                // The scene is cleared before navigation and alarm collection starts.
                activity.getHomeViewModel().sceneFlow.setValue(null);
                activity.collectNavigationState();
                activity.observeAlarms();
                return Unit.INSTANCE;
            }
        }
    }
}
