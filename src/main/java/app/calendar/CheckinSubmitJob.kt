/*
 * Performs one make-up check-in for CalendarStateViewModel, then reloads the displayed month,
 * re-selects the same day and refreshes reminders. busyState stays true for the whole call, and
 * any failure other than cancellation becomes a user message.
 */
package app.calendar

import app.alarm.ReminderUtil
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlin.coroutines.cancellation.CancellationException

class CheckinSubmitJob(private val viewModel: CalendarStateViewModel, private val sceneId: Long, private val name: String, private val text: String, private val position: Int?) {
    suspend fun run() {
        val app = this.viewModel.app
        // Set before any work and cleared in finally, so it is reset even after an error or
        // cancellation.
        this.viewModel.busyState.value = true
        try {
            // The note text is trimmed before it is stored.
            this.viewModel.makeupRepository.makeupCheckin(1L, this.viewModel.userId, this.sceneId, this.name, this.text.trim(), this.position)
            this.viewModel.tasksState.value = this.viewModel.checkinRepository.loadMonth(this.viewModel.userId, this.viewModel.yearState.value, this.viewModel.monthState.value, app, app.getString(R.string.calendar_unknown_task_name))
            val selected = this.viewModel.selectedState.value
            if (selected != null) {
                // Matched by year, month and date, so the selection points at the reloaded day
                // object.
                val find = this.viewModel.tasksState.value.firstOrNull { it.year == selected.year && it.month == selected.month && it.date == selected.date }
                if (find != null) {
                    this.viewModel.selectedState.value = find
                }
            }
            ReminderUtil.refreshReminders(app, AppDatabase.getDatabase(app))
        } catch (e: CancellationException) {
            // Rethrown so that cancellation ends the coroutine instead of showing a message.
            throw e
        } catch (e: Exception) {
            // Known repository messages map to localized strings by exact text; any other message,
            // possibly null, is passed on as is.
            this.viewModel.messageState.value = when (e.message) {
                "Task not found" -> app.getString(R.string.calendar_task_not_found)
                "Already checked in" -> app.getString(R.string.calendar_checkin_exists)
                "Makeup beyond allowed days" -> app.getString(R.string.makeup_too_old)
                "Makeup only for past dates" -> app.getString(R.string.makeup_only_past)
                else -> e.message
            }
        } finally {
            this.viewModel.busyState.value = false
        }
    }
}
