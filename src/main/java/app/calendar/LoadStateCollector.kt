package app.calendar

import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment

/**
 * Suspends while sceneFeed emits, and each emission replaces the adapter's data.
 */
internal suspend fun CalendarFragment.loadStateCollector() {
                eventViewModel.sceneFeed.collect { adapter.submitData(it) }
            }
