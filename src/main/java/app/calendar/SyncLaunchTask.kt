package app.calendar

import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment
import java.time.LocalDate
import kotlinx.coroutines.flow.combine

internal suspend fun CalendarFragment.syncLaunchTask() {
                // Re-runs whenever either flow emits. Nothing is emitted until both flows have
                // emitted at least once.
                combine(calendarViewModel.tasksFlow, calendarViewModel.selectedFlow) { tasks, selected ->
                    val marked = tasks.groupBy { it.startDate.toLocalDate().toString() }
                        .mapValues { (_, list) -> list.size }
                    Triple(marked, calendarViewModel.getLocalToday(), selected)
                }.collect { (marked, today, selected) ->
                    calendarView.markedDates = marked
                    // Falls back to the device's current date when the view model has no local
                    // today.
                    calendarView.todayDate = today ?: LocalDate.now()
                }
            }
