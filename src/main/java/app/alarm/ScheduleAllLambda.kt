/*
 * Prepares reminders from the database on every call, without checking the enabled setting and
 * without cancelling existing alarms first.
 */
package app.alarm

import android.content.Context
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

class ScheduleAllLambda(
    private val context: Context,
    private val database: AppDatabase,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ReminderUtil.prepareReminders(context, database)
    }
}
