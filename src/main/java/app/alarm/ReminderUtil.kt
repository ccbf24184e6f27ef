/*
 * Groups the app's reminder helpers: entry points that start a reschedule, setting readers that
 * snap stored values onto fixed option lists, a builder for the JSON payload an alarm notification
 * carries, and per-slot check-in log lookups. Every reschedule entry point except restoreReminders
 * ends in rescheduleAllReminders, which calls syncAlarms only when the "reminder_enabled" flag is
 * set and swallows exceptions. All settings are read from the "dailystar_settings"
 * SharedPreferences file. The payload builder lays a task's custom JSON reminder settings over the
 * global preferences, then builds a spoken announcement from the date in executeDate.
 */
package app.alarm

import android.content.Context
import app.briefing.StatsUiState
import binding.LocaleUtils
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import tls.CharUtils
import kotlin.math.abs

/**
 * 提醒工具类
 */
object ReminderUtil {
    
    // 有效的响铃时长档位（秒），-1 表示无限响铃
    @JvmField val ringDurations = intArrayOf(5, 10, 30, 60, 120, 180, 300, 600, 1800, 3600, -1)
    
    // 有效的贪睡间隔档位（分钟）
    @JvmField val snoozeIntervals = intArrayOf(1, 2, 3, 5, 10, 15, 20, 30, 45, 60)
    
    // 有效的最大贪睡轮次选项
    @JvmField val maxRoundOptions = intArrayOf(1, 2, 3, 5, 8, 10, 15, 20)
    
    /**
     * Shared by every launch in this object. The SupervisorJob keeps one failed reschedule from
     * cancelling the scope or the other launches running in it.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    
    /**
     * 刷新所有提醒
     */
    fun refreshReminders(context: Context, database: AppDatabase) {
        // Fire-and-forget on Dispatchers.Default: the caller returns before rescheduling finishes.
        // scheduleReminders below behaves the same way.
        scope.launch {
            rescheduleAllReminders(context, database)
        }
    }
    
    /**
     * 在协程作用域中异步重新调度所有提醒
     */
    fun scheduleReminders(context: Context, database: AppDatabase) {
        scope.launch {
            rescheduleAllReminders(context, database)
        }
    }
    
    /**
     * After a reminder setting changed: cancels every alarm, then schedules again when reminders
     * are on (syncAlarms skips slots it has stored already).
     */
    fun restoreReminders(context: Context, database: AppDatabase) {
        // Runs on IO and passes the launched coroutine's own scope to the lambda as its receiver.
        scope.launch(Dispatchers.IO) {
            ScheduleIfEnabledLambda(context, database).invoke(this)
        }
    }

    /**
     * 在 IO 线程重新调度所有提醒
     */
    suspend fun rescheduleInBackground(context: Context, database: AppDatabase) {
        // Unlike the launch-based entry points, this one and prepareReminders suspend the caller
        // until rescheduling has finished.
        withContext(Dispatchers.IO) {
            rescheduleAllReminders(context, database)
        }
    }
    
    /**
     * 准备提醒数据
     */
    suspend fun prepareReminders(context: Context, database: AppDatabase) {
        withContext(Dispatchers.IO) {
            rescheduleAllReminders(context, database)
        }
    }
    
    /**
     * 重新调度所有闹钟和计时器
     */
    internal suspend fun rescheduleAllReminders(context: Context, database: AppDatabase) {
        // Any exception is printed and not rethrown, so callers cannot tell a failed reschedule
        // from a successful one.
        try {
            // With reminders off in settings nothing is scheduled, as at boot and in the periodic sync.
            if (isReminderEnabled(context)) syncAlarms(context, database)
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /*
     * Left out: the two functions below read a scene-task table, timer tasks and a status bar that
     * the app does not have; rescheduling goes through syncAlarms (SyncAlarmsCoroutine.kt).
     *
     * 构建待处理任务槽位列表
     */
    /*
    private suspend fun buildTaskSlotList(context: Context, database: AppDatabase): ArrayList<CharUtils.TaskSlot> {
        val slots = ArrayList<CharUtils.TaskSlot>()
        val allScenes = database.sceneDao().getAllScenesSync()
        
        for (scene in allScenes) {
            val sceneTasks = database.sceneTaskDao().getSceneTasksSync(scene.id)
            
            for (sceneTask in sceneTasks) {
                val isDaily = sceneTask.executeDate.isNullOrEmpty()
                // Only a null date becomes today's date. An empty string, which still counts as
                // daily, is passed through as "".
                val taskDate = sceneTask.executeDate ?: formatDate(Calendar.getInstance())
                val slotIndex = sceneTask.slotIndex
                
                if (isDaily) {
                    val task = database.taskDao().getTaskByIdSync(sceneTask.taskId)
                    if (task != null) {
                        slots.add(CharUtils.TaskSlot(
                            task = task,
                            slotIndex = slotIndex,
                            executeTime = sceneTask.executeTime,
                            executeDate = taskDate,
                            sceneId = scene.id
                        ))
                    }
                } else {
                    val task = database.taskDao().getTaskByIdSync(sceneTask.taskId)
                    if (task != null) {
                        slots.add(CharUtils.TaskSlot(
                            task = task,
                            slotIndex = slotIndex,
                            executeTime = sceneTask.executeTime,
                            executeDate = taskDate,
                            sceneId = scene.id
                        ))
                    }
                }
            }
        }
        
        return slots
    }
    
    /**
     * 注册计时器类型任务到状态栏
     */
    private suspend fun registerTimerTasks(context: Context, database: AppDatabase) {
        val timerSlots = ArrayList<TaskSlotInfo>()
        val allScenes = database.sceneDao().getAllScenesSync()
        
        for (scene in allScenes) {
            val sceneTasks = database.sceneTaskDao().getSceneTasksSync(scene.id)
            
            for (sceneTask in sceneTasks) {
                val isDaily = sceneTask.executeDate.isNullOrEmpty()
                // Scene tasks whose task row no longer exists are skipped.
                val task = database.taskDao().getTaskByIdSync(sceneTask.taskId) ?: continue
                
                if (task.isTimerTask) {
                    val taskDate = sceneTask.executeDate ?: formatDate(Calendar.getInstance())
                    // Same key format as buildNotificationPayload, using the resolved date.
                    val slotKey = "${task.id}_${sceneTask.slotIndex}_${sceneTask.executeTime}_$taskDate"
                    
                    timerSlots.add(
                        TaskSlotInfo(
                            slotKey = slotKey,
                            taskName = task.name,
                            taskDescription = task.description,
                            executeTime = sceneTask.executeTime,
                            executeDate = if (isDaily) null else taskDate,
                            sceneId = scene.id,
                            taskId = task.id,
                            rings = sceneTask.rings
                        )
                    )
                }
            }
        }
        
        // 只更新状态栏，不创建计时器
        TimerStatusBar.updateStatusBar(context, timerSlots)
    }
    */
    
    /**
     * 将日期格式化为 yyyy-MM-dd
     */
    fun formatDate(calendar: Calendar): String {
        // Calendar.MONTH is zero-based, hence the +1. Month and day are padded to two digits but
        // the year is not, so MONTH 2 and DAY_OF_MONTH 5 give "…-03-05".
        return calendar.get(Calendar.YEAR).toString() + "-" +
            (calendar.get(Calendar.MONTH) + 1).toString().padStart(2, '0') + "-" +
            calendar.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
    }
    
    // ========== 配置读取函数 ==========
    
    /**
     * 检查提醒服务是否开启
     */
    @JvmStatic fun isReminderEnabled(context: Context): Boolean {
        val sharedPref = context.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
        // Defaults to false, so nothing is scheduled until the setting has been written as true.
        return sharedPref.getBoolean("reminder_enabled", false)
    }
    
    /**
     * 获取响铃时长（秒）
     * @return 响铃时长，-1 表示无限响铃
     */
    @JvmStatic fun getRingDurationSec(context: Context): Int {
        val sharedPref = context.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
        // Default 180 seconds when nothing is stored.
        val stored = sharedPref.getInt("reminder_ring_duration_sec", 180)
        
        // -1, meaning ring without limit, is returned as is before any snapping.
        if (stored == -1) return -1
        
        // Only positive options count as snap targets, so -1 in the table is never chosen by
        // distance.
        val validDurations = ringDurations.filter { it > 0 }
        if (validDurations.isEmpty()) return 180
        
        // An exact match wins. Otherwise the nearest option is returned, and minByOrNull keeps the
        // first of equal distances, so a stored 45 lies 15 from both 30 and 60 and becomes 30, and
        // a stored 0 becomes 5.
        return validDurations.firstOrNull { it == stored } ?: validDurations.minByOrNull { abs(it - stored) } ?: 180
    }
    
    /**
     * 获取贪睡间隔（分钟）
     */
    @JvmStatic fun getSnoozeIntervalMin(context: Context): Int {
        val sharedPref = context.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
        val stored = sharedPref.getInt("reminder_snooze_interval_min", 5)
        
        // Snaps to the nearest interval, with ties going to the smaller, earlier entry: a stored 4
        // becomes 3, and a stored 100 becomes 60.
        return snoozeIntervals.minByOrNull { abs(it - stored) } ?: snoozeIntervals[0]
    }
    
    /**
     * 获取最大贪睡轮次
     */
    @JvmStatic fun getSnoozeMaxRounds(context: Context): Int {
        val sharedPref = context.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
        val stored = sharedPref.getInt("reminder_snooze_max_rounds", 5)
        
        // The same nearest-option rule applies: a stored 4 becomes 3, and a stored 0 or less
        // becomes 1.
        return maxRoundOptions.minByOrNull { abs(it - stored) } ?: maxRoundOptions[0]
    }
    
    /**
     * 构建通知 payload
     */
    fun buildNotificationPayload(
        context: Context,
        task: TaskEntity,
        slotIndex: Int,
        totalSlots: Int,
        executeTime: String,
        executeDate: String?,
        sceneId: Long
    ): JSONObject {
        // A null executeDate is written into the key as the text "null".
        val slotKey = "${task.id}_${slotIndex}_${executeTime}_$executeDate"
        val title = context.getString(R.string.reminder_title)
        var contentText = task.name
        // The slot suffix appears only for tasks with several slots. slotIndex is zero-based, so
        // index 1 of 3 shows " (2/3)".
        if (totalSlots > 1) {
            contentText += " (${slotIndex + 1}/$totalSlots)"
        }

        val sharedPref = context.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
        // Global defaults: no ringtone URI, sound mode "tts" (normalized), vibration off.
        val globalSlot = TaskReminderSlot(
            sharedPref.getString("alarm_ringtone_uri", "") ?: "",
            CharUtils.normalizeSoundMode(sharedPref.getString("alarm_sound_mode", "tts") ?: "tts"),
            sharedPref.getBoolean("alarm_vibrate", false)
        )
        // Overrides apply only to "custom" tasks with non-blank settings. If the JSON fails to
        // parse, the whole global slot is used, not a partial mix.
        val effectiveSlot = if (task.reminderType == "custom" && !task.reminderSettings.isNullOrBlank()) {
            try {
                val json = JSONObject(task.reminderSettings)
                // 取第一个存在且非空的声音模式字段，否则沿用全局设置
                var customSoundMode: String? = null
                // The keys are tried in soundModeKeys order. A key that is present but blank does
                // not stop the search.
                for (key in SlotJsonReader.soundModeKeys) {
                    if (!json.has(key)) continue
                    val value = json.optString(key, "").trim()
                    if (value.isNotEmpty()) {
                        customSoundMode = value
                        break
                    }
                }
                // A blank custom sound path falls back to the global URI, and a missing
                // "vibration" key keeps the global vibration flag.
                TaskReminderSlot(
                    SlotJsonReader.readFirstString(json, SlotJsonReader.soundPathKeys).trim()
                        .ifEmpty { globalSlot.ringtoneUri },
                    CharUtils.normalizeSoundMode(customSoundMode ?: globalSlot.soundMode),
                    json.optBoolean("vibration", globalSlot.vibration)
                )
            } catch (e: Exception) {
                globalSlot
            }
        } else {
            globalSlot
        }
        // This "ringtone" fallback only feeds the TTS check below. The payload's "soundMode" is
        // normalized from effectiveSlot.soundMode instead.
        val effectiveSoundMode = effectiveSlot.soundMode.trim().ifEmpty { "ringtone" }
        
        // 读取 TTS 语音播报配置
        val sharedPrefTts = context.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
        // Announcement defaults: time, date and weekday on, lunar off.
        var ttsAnnounceTime = sharedPrefTts.getBoolean("tts_announce_time", true)
        var ttsAnnounceDate = sharedPrefTts.getBoolean("tts_announce_date", true)
        var ttsAnnounceWeekday = sharedPrefTts.getBoolean("tts_announce_weekday", true)
        var ttsAnnounceLunar = sharedPrefTts.getBoolean("tts_announce_lunar", false)

        // The settings JSON is parsed a second time here. Only keys that are present override the
        // preference values, and a parse error silently keeps them.
        if (task.reminderType == "custom" && !task.reminderSettings.isNullOrBlank()) {
            try {
                val json = JSONObject(task.reminderSettings)
                if (json.has("tts_announce_time")) ttsAnnounceTime = json.optBoolean("tts_announce_time", true)
                if (json.has("tts_announce_date")) ttsAnnounceDate = json.optBoolean("tts_announce_date", true)
                if (json.has("tts_announce_weekday")) ttsAnnounceWeekday = json.optBoolean("tts_announce_weekday", true)
                // The snake_case lunar key takes precedence over the camelCase one when both
                // exist.
                if (json.has("tts_announce_lunar")) {
                    ttsAnnounceLunar = json.optBoolean("tts_announce_lunar", false)
                } else if (json.has("ttsAnnounceLunar")) {
                    ttsAnnounceLunar = json.optBoolean("ttsAnnounceLunar", false)
                }
            } catch (_: Exception) {}
        }

        // Starts as the current moment, so a missing, blank or malformed executeDate makes the
        // announcement use today's date and weekday.
        val taskCal = Calendar.getInstance()
        if (executeDate != null && !executeDate.isBlank()) {
            val parts = executeDate.split("-")
            // Only a three-part "y-m-d" whose parts all parse as integers is applied. Calendar is
            // lenient by default, so a month of 13 rolls into January of the next year.
            if (parts.size == 3) {
                val y = parts[0].toIntOrNull()
                val m = parts[1].toIntOrNull()
                val d = parts[2].toIntOrNull()
                if (y != null && m != null && d != null) {
                    taskCal.set(Calendar.YEAR, y)
                    taskCal.set(Calendar.MONTH, m - 1)
                    taskCal.set(Calendar.DAY_OF_MONTH, d)
                    // The time of day is fixed at 12:00:00.000, so taskCal carries only the parsed
                    // date.
                    taskCal.set(Calendar.HOUR_OF_DAY, 12)
                    taskCal.set(Calendar.MINUTE, 0)
                    taskCal.set(Calendar.SECOND, 0)
                    taskCal.set(Calendar.MILLISECOND, 0)
                }
            }
        }

        var ttsAnnounce = ""
        // The announcement is built only in TTS mode. Other modes leave it empty, so ttsText is
        // just the description.
        if (CharUtils.isTtsMode(effectiveSoundMode)) {
            val isZh = LocaleUtils.primaryLocale(context.resources.configuration.locales).language == "zh"
            // Lunar text is added only when the primary locale's language is "zh", even if the
            // setting asks for it.
            val useLunar = ttsAnnounceLunar && isZh
            if (ttsAnnounceTime || ttsAnnounceDate || ttsAnnounceWeekday || useLunar) {
                val parts = ArrayList<String>()
                // A literal placeholder token is inserted here, not a formatted time.
                if (ttsAnnounceTime) parts.add("{{TTS_NOW_TIME}}")
                if (ttsAnnounceDate) {
                    val dateStr = context.getString(R.string.current_date)
                    val month = taskCal.get(Calendar.MONTH) + 1
                    val day = taskCal.get(Calendar.DAY_OF_MONTH)
                    val yuan = context.getString(R.string.month)
                    val ri = context.getString(R.string.day)
                    // The label, month number, month word, day number and day word are joined by
                    // spaces. trim removes stray edge spaces when a resource string is empty.
                    parts.add("$dateStr $month $yuan $day $ri".trim())
                }
                if (ttsAnnounceWeekday) {
                    // Sunday and any unexpected value both fall to the else branch.
                    val weekdayRes = when (taskCal.get(Calendar.DAY_OF_WEEK)) {
                        Calendar.MONDAY -> R.string.monday
                        Calendar.TUESDAY -> R.string.tuesday
                        Calendar.WEDNESDAY -> R.string.wednesday
                        Calendar.THURSDAY -> R.string.thursday
                        Calendar.FRIDAY -> R.string.friday
                        Calendar.SATURDAY -> R.string.saturday
                        else -> R.string.sunday
                    }
                    parts.add(context.getString(weekdayRes))
                }
                if (useLunar) parts.add(StatsUiState.formatCalendar(taskCal))
                // Parts are joined with a full-width comma and end with a full-width full stop, so
                // time plus weekday gives "{{TTS_NOW_TIME}}，<weekday>。".
                ttsAnnounce = if (parts.isNotEmpty()) parts.joinToString("，") + "。" else ""
            }
        }
        val taskNameTrim = task.name.trim()
        var descTrim = task.description.trim()
        // A blank description is replaced by the job_please string formatted with the trimmed task
        // name.
        if (descTrim.isEmpty()) descTrim = context.getString(R.string.job_please, taskNameTrim)
        // The announcement is placed directly in front of the description, with no separator.
        val ttsText = (ttsAnnounce + descTrim).trim()
        val maxRounds = getSnoozeMaxRounds(context)
        // The hash is masked to 15 bits (0 to 32767) and shifted by 10000, so ids fall between
        // 10000 and 42767.
        val notificationId = (slotKey.hashCode() and 0x7FFF) + 10000

        // Maps the locale tag to one of "zh-TW", "zh" or "en": "zh-Hant-HK" gives "zh-TW", "zh-CN"
        // gives "zh", and anything not starting with "zh" gives "en". The "zh-TW" prefix test is
        // case-sensitive.
        val ttsTimeLocale = run {
            val tag = LocaleUtils.primaryLocale(context.resources.configuration.locales).toLanguageTag()
            when {
                tag.startsWith("zh-TW") -> "zh-TW"
                tag.startsWith("zh-", ignoreCase = true) && tag.contains("Hant", ignoreCase = true) -> "zh-TW"
                tag.startsWith("zh", ignoreCase = true) -> "zh"
                else -> "en"
            }
        }
        
        return JSONObject().apply {
            put("taskId", task.id.toString())
            put("sceneId", sceneId.toString())
            put("slotKey", slotKey)
            put("title", title)
            put("contentText", contentText)
            put("taskName", task.name)
            put("taskDescription", task.description)
            // Each payload starts at snooze round 1, and the round limit comes from the snapped
            // setting.
            put("round", 1)
            put("maxRounds", maxRounds)
            // Converts the zero-based slotIndex to a one-based position, matching the "(n/total)"
            // text in contentText.
            put("currentParam", slotIndex + 1)
            put("totalParam", totalSlots)
            put("executeTimeParam", executeTime)
            put("ringtoneUri", effectiveSlot.ringtoneUri)
            put("enableVibration", effectiveSlot.vibration)
            put("soundMode", CharUtils.normalizeSoundMode(effectiveSlot.soundMode))
            put("ttsText", ttsText)
            put("ttsTimeLocale", ttsTimeLocale)
            put("snoozeLabel", context.getString(R.string.snooze))
            put("closeLabel", context.getString(R.string.dismiss))
            put("checkInLabel", context.getString(R.string.checkin))
            put("sectionLabel", context.getString(R.string.section))
            put("taskNameLabel", context.getString(R.string.task_name_label))
            put("taskDescLabel", context.getString(R.string.task_desc_label))
            put("notificationId", notificationId)
        }
    }

    /**
     * 查找指定槽位 ignored 状态的打卡记录。
     */
    fun findIgnoredCheckinLog(tslotLogs: List<CheckinLogEntity>, slotIndex: Int): CheckinLogEntity? {
        // Only logs with status "ignored" are considered.
        val ignored = tslotLogs.filter { it.status == "ignored" }
        // A log that names this slot explicitly wins. If several do, the first in list order is
        // returned.
        val bySlot = ignored.filter { it.slotIndex != null && it.slotIndex == slotIndex }
        if (bySlot.isNotEmpty()) return bySlot.first()
        val noSlot = ignored.filter { it.slotIndex == null }
        // Otherwise, logs without a slot are ordered by checkinTime, and slotIndex picks by
        // position. With unslotted logs at two times, slot 1 gets the later one, slot 2 gets null,
        // and a negative index gets null.
        return noSlot.sortedBy { it.checkinTime }.getOrNull(slotIndex)
    }

    /**
     * 查找指定槽位已打卡（normal 或 makeup 状态）的打卡记录。
     */
    fun findNormalCheckinLog(tslotLogs: List<CheckinLogEntity>, slotIndex: Int): CheckinLogEntity? {
        // Both "normal" and "makeup" count as checked in. The lookup rules then match
        // findIgnoredCheckinLog: an explicit slot match first, then the position among unslotted
        // logs sorted by time.
        val normal = tslotLogs.filter { it.status == "normal" || it.status == "makeup" }
        val bySlot = normal.filter { it.slotIndex != null && it.slotIndex == slotIndex }
        if (bySlot.isNotEmpty()) return bySlot.first()
        val noSlot = normal.filter { it.slotIndex == null }
        return noSlot.sortedBy { it.checkinTime }.getOrNull(slotIndex)
    }

}
