package app.calendar

import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun CalendarFragment.statsCollectTask() {
                // Hands every new year/month pair, once both flows have emitted, to the month strip
                // and the holiday line.
                (
                    combine(
                        calendarViewModel.yearFlow,
                        calendarViewModel.monthFlow
                    ) { y, m -> y to m }
                ).distinctUntilChanged().collect(CalendarUiUpdater(4, this))
            }
