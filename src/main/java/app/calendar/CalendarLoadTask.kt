/*
 * While the view is at least started, runs the day-and-selection sync beside collection of the
 * loading flow; both cancel on stop and relaunch on the next start.
 */
package app.calendar

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment
import kotlinx.coroutines.launch

internal suspend fun CalendarFragment.calendarLoadTask() {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { syncLaunchTask() }
                launch { calendarViewModel.loadingFlow.collect(CalendarUiUpdater(2, this@calendarLoadTask)) }
            }
            }
