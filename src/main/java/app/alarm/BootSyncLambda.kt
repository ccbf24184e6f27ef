package app.alarm

import android.content.Context
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Re-registers reminders only when they are enabled, after running the
 * background step on the IO dispatcher.
 */
class BootSyncLambda(
    private val context: Context,
    private val database: AppDatabase,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When reminders are disabled, nothing is cancelled or rescheduled here.
        if (!ReminderUtil.isReminderEnabled(context)) return

        // withContext suspends until the IO step returns, so it always finishes before
        // rescheduling begins.
        withContext(Dispatchers.IO) { AlarmScheduler.cancelAllScheduledRings(context) }

        ReminderUtil.rescheduleAllReminders(context, database)
    }
}
