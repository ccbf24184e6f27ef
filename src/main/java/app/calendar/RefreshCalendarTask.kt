/*
 * Runs the year-and-month collector only while the view is started, cancelling on stop and
 * restarting on start.
 */
package app.calendar

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment

internal suspend fun CalendarFragment.refreshCalendarTask() {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                statsCollectTask()
            }
            }
