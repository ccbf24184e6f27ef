/*
 * Shows each message from the calendar view model as a short toast while the fragment's view is at
 * least started, then clears it so it is not shown again.
 */
package app.calendar

import android.widget.Toast
import androidx.lifecycle.whenStarted
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment

class ObserveLifecycleJob(private val fragment: CalendarFragment) {
    suspend fun run() {
        fragment.viewLifecycleOwner.whenStarted {

            fragment.calendarViewModel.messageFlow.collect { message ->
                if (message != null) {
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                    // Resetting to null emits null, which the check above skips.
                    fragment.calendarViewModel.messageState.value = null
                }

            }

        }
    }
}
