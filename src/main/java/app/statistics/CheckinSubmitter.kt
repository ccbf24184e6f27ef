/*
 * Revokes one check-in while holding the view model's loadLock. The repository revoke runs on the
 * IO dispatcher, then the entry is dropped from allLogs and filters are reapplied. Reminders are
 * refreshed when sceneName equals today's date, and a status message is posted. Two known
 * exception messages map to localized strings, and other messages pass through raw.
 */
package app.statistics

import app.alarm.ReminderUtil
import com.ixdarex.dailystarpro2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckinSubmitter(
    private val viewModel: CheckinLogViewModel,
    private val sceneName: String,
    private val taskId: Long
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** Java launches the revoke with BuildersKt.launch(scope, context, start, this). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = submit()

    suspend fun submit() {
        val loadLock = viewModel.loadLock
        // The lock is taken before the try, so the outer finally only releases a lock that was
        // actually acquired.
        loadLock.lock()
        try {
            viewModel.errorFlag.value = true
            try {
                withContext(Dispatchers.IO) {
                    ChartDataSync(viewModel, taskId).sync()
                }
                // This runs only if the revoke returned normally, so a failed revoke leaves
                // allLogs unchanged.
                viewModel.allLogs.removeAll { it.id == taskId }
                viewModel.applyFilters()
                if (sceneName == viewModel.checkinRepository.todayDate()) {
                    ReminderUtil.refreshReminders(viewModel.context(), viewModel.db)
                }
                viewModel.messages.value = viewModel.context().getString(R.string.checkin_revoked)
            } catch (exception: Exception) {
                // exception.message can be null, and the else branch then posts null.
                viewModel.messages.value = when (exception.message) {
                    "Checkin not found" -> viewModel.context().getString(
                        R.string.checkin_not_found
                    )
                    "Checkin cannot be revoked" -> viewModel.context().getString(
                        R.string.checkin_not_revocable
                    )
                    else -> exception.message
                }
            } finally {
                // Clearing the flag in finally resets errorFlag after both success and failure.
                viewModel.errorFlag.value = false
            }
        } finally {
            loadLock.unlock()
        }
    }
}
