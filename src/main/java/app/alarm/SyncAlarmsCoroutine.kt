/*
 * Schedules ring alarms for the unfinished task slots of user 1's scenes, for today and tomorrow.
 * For each day it reads that day's check-in logs and the slot keys already stored. It then checks
 * each task's date range and cycle. Matching tasks are expanded into repeat slots, and a slot is
 * skipped if it has a log, already has a key, or falls within a minute of now. A new slot gets its
 * payload stored, its key recorded and an alarm set through AlarmScheduler, in that order, and
 * errors are only logged.
 */
package app.alarm

import android.content.Context
import android.util.Log
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import app.util.AppUtils.matchesCycle
import app.alarm.ReminderUtil.buildNotificationPayload
import app.alarm.ReminderUtil.findIgnoredCheckinLog
import app.alarm.ReminderUtil.findNormalCheckinLog
import app.alarm.ReminderUtil.formatDate
import org.json.JSONObject
import app.work.ToolbarUtils.addSlotKey
import app.work.ToolbarUtils.loadSlotKeys
import app.work.ToolbarUtils.saveSlot as saveSlotPayload
import java.util.Calendar

internal suspend fun syncAlarms(context: Context, database: AppDatabase) {
    try {
        val sceneDao = database.sceneDao()
        val taskDao = database.taskDao()
        val logDao = database.checkinLogDao()
        val scenes =
            sceneDao.findAllByUser(1L).ifEmpty { return }
        val nowMillis = System.currentTimeMillis()
        val today =
            Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        val todayKey = formatDate(today)
        val tomorrow =
            Calendar.getInstance().apply {
                // The day is added before the time fields are zeroed, giving midnight at the start
                // of the next day.
                add(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        val tomorrowKey = formatDate(tomorrow)
        val days = listOf(todayKey to today, tomorrowKey to tomorrow)
        // Each day is handled on its own, and the date key is part of every slot key, so a task
        // that runs on both days gets separate slots.
        for ((dateKey, date) in days) {
            val allLogsForDate = logDao.findByDate(dateKey)
            // This set is loaded once per day, before any new key is added, so it only reflects
            // slots stored by earlier runs.
            val existingAlarms = loadSlotKeys(context, dateKey).toSet()
            scenes.forEach { scene ->
                taskDao.findLatestByUser(scene.id).forEach { task ->
                    val executeTime = task.executeTime
                    // An executeTime such as "08:30" splits into hour 8 and minute 30. Any part
                    // after the second is ignored, and a non-numeric hour or minute skips the task
                    // silently.
                    if (!executeTime.isBlank()) {
                        val executeParts = executeTime.split(":")
                        if (executeParts.size >= 2) {
                            executeParts[0].toIntOrNull()?.let { hour ->
                                executeParts[1].toIntOrNull()?.let { minute ->
                                    val periodHit =
                                        (
                                            task.startDate.isBlank() ||
                                                task.startDate <= dateKey
                                        ) &&
                                            (
                                                task.endDate.isBlank() ||
                                                    task.endDate.compareTo(dateKey) >= 0
                                            )
                                    // A blank start or end date counts as an open bound. Both ends
                                    // are compared as strings and are inclusive. return@let skips
                                    // only this task for this day.
                                    if (!periodHit) return@let
                                    if (!matchesCycle(date, task.executeCycle, task.cycleConfig, context)) {
                                        return@let
                                    }
                                    // A count below 1 still yields one slot, and a negative
                                    // interval becomes 0, which puts every slot at the same
                                    // minute.
                                    val executeCount = if (task.executeCount >= 1) task.executeCount else 1
                                    val executeInterval = if (task.executeInterval >= 0) task.executeInterval else 0
                                    val allLogsForTask =
                                        allLogsForDate.filter {
                                            // Logs must match both the task id and the scene id,
                                            // so another scene's logs for the same task do not
                                            // finish a slot.
                                            it.taskId == task.id && it.sceneId == task.sceneId
                                        }
                                    repeat(executeCount) { slotIndex ->
                                        val finished =
                                            findNormalCheckinLog(allLogsForTask, slotIndex) != null ||
                                                findIgnoredCheckinLog(allLogsForTask, slotIndex) != null
                                        if (finished) return@repeat
                                        // For example, task 7, slot 2 at "08:30" gives
                                        // "7_2_08:30_" followed by the date key.
                                        val slotKey = "${task.id}_${slotIndex}_${executeTime}_$dateKey"
                                        if (slotKey in existingAlarms) return@repeat
                                        // Calendar is lenient by default, so extra minutes roll
                                        // over into hours. With 08:30, an interval of 45 and slot
                                        // 2, the minute becomes 120 and the alarm is set for
                                        // 10:30. A large offset can also carry it past midnight.
                                        val timeMillis =
                                            Calendar.getInstance()
                                                .apply {
                                                    set(
                                                        date.get(Calendar.YEAR),
                                                        date.get(Calendar.MONTH),
                                                        date.get(Calendar.DAY_OF_MONTH),
                                                        hour,
                                                        minute + slotIndex * executeInterval,
                                                        0
                                                    )
                                                    set(Calendar.MILLISECOND, 0)
                                                }
                                                .timeInMillis
                                        // Only slots more than a minute ahead get an alarm
                                        if (timeMillis <= nowMillis + 60_000L) return@repeat
                                        val notificationPayload =
                                            buildNotificationPayload(
                                                context,
                                                task,
                                                slotIndex,
                                                executeCount,
                                                executeTime,
                                                dateKey,
                                                task.sceneId
                                            )
                                        val payloadJson = notificationPayload.toString()
                                        // If a step fails, the error is logged and the loop moves
                                        // on to the next slot, while whatever the earlier steps
                                        // already saved stays in place.
                                        try {
                                            saveSlotPayload(context, slotKey, JSONObject(payloadJson))
                                            addSlotKey(context, slotKey)
                                            AlarmScheduler.scheduleRing(context, timeMillis, slotKey)
                                        } catch (error: Exception) {
                                            Log.e("DailyStarAlarm", "[Alarm] scheduleAlarmAt failed", error)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    } catch (error: Exception) {
        // Any failure outside the per-slot try stops all remaining days and tasks, and it is only
        // logged.
        Log.e("DailyStarAlarm", "syncAlarms failed", error)
    }
}
