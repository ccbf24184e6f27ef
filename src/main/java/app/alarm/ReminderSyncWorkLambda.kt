/*
 * Runs the body of a ReminderSyncWorker: when reminders are enabled it opens the database and
 * prepares reminders. A disabled setting still reports success.
 */
package app.alarm

import androidx.work.ListenableWorker.Result
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.alarm.ReminderSyncWorker
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

class ReminderSyncWorkLambda(
    private val worker: ReminderSyncWorker,
) : suspend (CoroutineScope) -> Result {
    override suspend fun invoke(scope: CoroutineScope): Result {
        return try {
            val context = worker.applicationContext
            // If the application context is not a DailyStarApplication, the database cannot be
            // opened, so the work asks to be retried.
            val app = context.applicationContext as? DailyStarApplication ?: return Result.retry()

            if (ReminderUtil.isReminderEnabled(context)) {
                val database = AppDatabase.getDatabase(app)
                ReminderUtil.prepareReminders(context, database)
            }

            Result.success()
        } catch (e: Exception) {
            // An exception from the check or the preparation becomes a retry rather than a
            // failure.
            Result.retry()
        }
    }
}
