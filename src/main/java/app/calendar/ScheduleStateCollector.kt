/*
 * Turns message codes from the calendar view model into short toasts, mapping each known code to a
 * string resource.
 */
package app.calendar

import android.widget.Toast
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment

/**
 * Never returns on its own; it suspends on the message flow until the calling coroutine is
 * cancelled. requireContext throws if the fragment is detached when a message arrives.
 */
internal suspend fun CalendarFragment.scheduleStateCollector() {
                // Two codes share the out-of-month text, while unavailable, no-operation, import
                // success and any unknown code show nothing.
                calendarViewModel.messageFlow.collect { text ->
                    when(text) {
                        "DAY_QUERY_ONLY_TODAY_OR_FUTURE" -> Toast.makeText(requireContext(), getString(R.string.cal_day_query_today_future_only), Toast.LENGTH_SHORT).show()
                        "OUT_OF_MONTH" -> Toast.makeText(requireContext(), getString(R.string.cal_out_of_current_month), Toast.LENGTH_SHORT).show()
                        "ONLY_CHECK_SCHEDULE_TODAY" -> Toast.makeText(requireContext(), getString(R.string.cal_check_schedule_today_only), Toast.LENGTH_SHORT).show()
                        "OUT_OF_CURRENT_MONTH_NAV" -> Toast.makeText(requireContext(), getString(R.string.cal_out_of_current_month), Toast.LENGTH_SHORT).show()
                        "UNAVAILABLE" -> { }
                        "NO_OPERATION" -> {}
                        "TOO_MANY_EVENTS_WHEN_DENIED" -> Toast.makeText(requireContext(), getString(R.string.cal_permission_denied_too_many_events), Toast.LENGTH_SHORT).show()
                        "IMPORT_SUCCESS" -> {}
                        "IMPORT_ERROR" -> Toast.makeText(requireContext(), getString(R.string.event_import_error), Toast.LENGTH_SHORT).show()
                        else -> {}
                    }
                }
            }
