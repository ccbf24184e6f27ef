/*
 * Collects the app-wide change feed only while the fragment's view is started, restarting after
 * each stop.
 */
package app.calendar

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment

internal suspend fun CalendarFragment.initialLoadTask() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            loadStateCollector()
        }
    }
