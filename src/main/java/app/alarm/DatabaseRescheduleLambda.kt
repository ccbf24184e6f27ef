/*
 * Passes the application and database straight to ReminderUtil.rescheduleAllReminders; unlike
 * BootSyncLambda, it checks no enabled setting and catches no exceptions.
 */
package app.alarm

import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

class DatabaseRescheduleLambda(
    private val application: DailyStarApplication,
    private val database: AppDatabase,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ReminderUtil.rescheduleAllReminders(application, database)
    }
}
