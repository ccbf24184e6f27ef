/*
 * Clears alarms, then reschedules reminders only when the reminder setting is on.
 */
package app.alarm

import android.content.Context
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

class ScheduleIfEnabledLambda(
    private val context: Context,
    private val database: AppDatabase,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling before the check means that a disabled setting leaves no alarms registered.
        AlarmScheduler.cancelAllAlarms(context)

        if (ReminderUtil.isReminderEnabled(context)) {
            ReminderUtil.rescheduleAllReminders(context, database)
        }
    }
}
