package app.calendar

import app.home2.HomeFlows
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment

/**
 * Suspends while the app-wide change feed emits, and each emission reloads the month.
 */
internal suspend fun CalendarFragment.loadStateCollector() {
                HomeFlows.defaultFeed.collect(CalendarUiUpdater(1, this))
            }
