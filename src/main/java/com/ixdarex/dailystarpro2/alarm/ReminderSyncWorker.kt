package com.ixdarex.dailystarpro2.alarm

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.alarm.ReminderSyncWorkLambda
import kotlinx.coroutines.coroutineScope

/**
 * The periodic reminder sync (AppUtils.scheduleReminderSync): reschedules the reminders when they
 * are on.
 */
class ReminderSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope { ReminderSyncWorkLambda(this@ReminderSyncWorker).invoke(this) }
}
