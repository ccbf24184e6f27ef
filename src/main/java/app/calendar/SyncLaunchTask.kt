/*
 * Pairs the latest day list with the selected day, once both have emitted and again whenever
 * either changes, and hands each pair to the calendar UI updater.
 */
package app.calendar

import app.checkin.CalendarDay
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment
import kotlinx.coroutines.flow.combine

internal suspend fun CalendarFragment.syncLaunchTask() {
                combine(calendarViewModel.tasksFlow, calendarViewModel.selectedFlow, RewardSearchContinuation(3, null, 0) as suspend (List<CalendarDay>, CalendarDay?) -> Pair<List<CalendarDay>, CalendarDay?>)
                    .collect(CalendarUiUpdater(3, this))
            }
