/*
 * Backs the home screen. It loads or creates a default scene, expands that scene's tasks for the
 * viewed date into one UI row per time slot, and exposes the rows, the loading state and a
 * replaying event stream as flows. The viewed date starts as today, can be moved by
 * checkLaunchDate using dates kept in SharedPreferences, and is stored again by loadTodayScene.
 * loadCheckinItems returns early until a scene is set, so loadTodayScene has to run first.
 * toggleCheckin and computeReward look rows up in the last loaded list by task id and slot index,
 * so they only see what the most recent load produced.
 */
package app.home

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.checkin.CheckinRepository2
import app.checkin.SceneRepository
import sorting.TaskOrderComparator
import app.util.AppUtils

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val app = application as DailyStarApplication
    @JvmField
    val sceneRepository = SceneRepository(
        context = app,
        database = AppDatabase.getDatabase(app)
    )
    @JvmField
    val dateHelper = CheckinRepository2(AppDatabase.getDatabase(app))
    /**
     * Created on first access and shared by checkLaunchDate and loadTodayScene, which read and
     * write the last launch date and last viewed date here.
     */
    val prefs by lazy {
        app.getSharedPreferences("home_prefs", Context.MODE_PRIVATE)
    }

    private val _currentScene = MutableStateFlow<SceneEntity?>(null)
    @JvmField
    val currentScene: MutableStateFlow<SceneEntity?> = _currentScene

    /**
     * Starts as today's date when the view model is built. checkLaunchDate may then replace it
     * before the first load.
     */
    private val _lastViewedDate = MutableStateFlow(dateHelper.todayDate())
    @JvmField
    val lastViewedDate: MutableStateFlow<String> = _lastViewedDate

    private val _checkinItems = MutableStateFlow<List<TaskItemUi>>(emptyList())
    @JvmField
    val checkinItems: StateFlow<List<TaskItemUi>> = _checkinItems.asStateFlow()

    /**
     * Set only after a load finishes sorting, so it keeps the previous date if a load returns
     * early or throws.
     */
    @JvmField
    var currentDate = ""
    /**
     * The replay buffer of 4 lets a collector that subscribes late still receive recent
     * load-finished signals.
     */
    private val _events = MutableSharedFlow<Unit>(replay = 4)
    @JvmField
    val events: SharedFlow<Unit> = _events.asSharedFlow()

    private val _loading = MutableStateFlow(true)
    @JvmField
    val loading: MutableStateFlow<Boolean> = _loading

    private val _pendingNotice = MutableStateFlow<String?>(null)
    @JvmField
    val pendingNotice: MutableStateFlow<String?> = _pendingNotice

    private val _pendingAction = MutableStateFlow<String?>(null)
    @JvmField
    val pendingAction: MutableStateFlow<String?> = _pendingAction

    private val _selectedTaskId = MutableStateFlow(0L)
    @JvmField
    val selectedTaskId: MutableStateFlow<Long> = _selectedTaskId

    private val _showReward = MutableStateFlow(false)
    @JvmField
    val showReward: MutableStateFlow<Boolean> = _showReward

    private val _busy = MutableStateFlow(false)
    @JvmField
    val busy: MutableStateFlow<Boolean> = _busy

    /**
     * Stops the saved viewed date from being restored more than once for the same view model
     * instance.
     */
    private var launchHandled = false

    @JvmField
    val checkinSummary: StateFlow<List<TaskItemUi>> =
        MutableStateFlow<List<TaskItemUi>>(emptyList()).asStateFlow()

    companion object {

        /**
         * 应用启动时调用：
         * - 已过零点（launchDate > lastLaunchDate） → 跳转到今天，重置 viewedDate
         * - 未过零点（launchDate <= lastLaunchDate） → 首次处理时恢复上次的 viewedDate（与今天相差不超过 3 天）
         */
        fun checkLaunchDate(vm: HomeViewModel) {
            // Writes straight to the private flow. Assigning it here does not reload the rows.
            val applyDateFilter = vm._lastViewedDate
            val today = vm.dateHelper.todayDate()
            // Dates are compared as strings, so the ordering is right only when both values are
            // zero-padded year-month-day strings.
            val lastLaunch = vm.prefs.getString(HomeConstants.KEY_LAST_LAUNCH_DATE, HomeConstants.NULL_DATE_SENTINEL) ?: HomeConstants.NULL_DATE_SENTINEL
            val lastBrowsed = vm.prefs.getString(HomeConstants.KEY_LAST_VIEWED_DATE, HomeConstants.NULL_DATE_SENTINEL) ?: HomeConstants.NULL_DATE_SENTINEL
            val editor = vm.prefs.edit()

            // The first launch on a new day always moves the view to today, whatever date was
            // viewed before.
            if (today > lastLaunch) {
                // 跨天：跳到今天
                applyDateFilter.value = today
                editor.putString(HomeConstants.KEY_LAST_VIEWED_DATE, today)
                vm.launchHandled = true
            } else if (!vm.launchHandled && lastBrowsed.isNotBlank()) {
                // 未过零点：恢复上次查看日期
                val diff = AppUtils.daysBetween(today, lastBrowsed)
                // For example, a date two days back is restored, but one five days back leaves the
                // viewed date at its initial value.
                if (diff in -3..3) {
                    applyDateFilter.value = lastBrowsed
                }
                // Set even when the saved date is out of range, so no later call in this instance
                // tries to restore it again.
                vm.launchHandled = true
            }

            // Runs on every call, so the next launch on the same day goes to the restore branch
            // instead of the new-day branch.
            editor.putString(HomeConstants.KEY_LAST_LAUNCH_DATE, today).apply()
        }

        // ---- 日期计算工具方法 ----

        /** 第 slotIndex 个时段的时间：timeString 延后 (slotIndex - 1) × intervalMinutes 分钟（按 24 小时取模）。 */
        private fun offsetTime(timeString: String, intervalMinutes: Int, slotIndex: Int): String {
            val time = timeString.trim()
            // Slot 1 is the base time with no shift. Bad input returns the trimmed text unchanged.
            if (slotIndex <= 1 || intervalMinutes <= 0) return time
            val p = time.split(":")
            if (p.size < 2) return time
            val h = p[0].toIntOrNull() ?: return time
            val m = p[1].toIntOrNull() ?: return time
            // For example, "08:30" with a 90-minute interval at slot 3 gives 510 + 180 = 690
            // minutes, which is "11:30".
            val totalMin = h * 60 + m + (slotIndex - 1) * intervalMinutes
            // Wraps past midnight: "23:00" plus 120 minutes gives 1500 minutes, so the hour is 25
            // % 24 = 1 and the result is "01:00".
            return "${(totalMin / 60 % 24).toString().padStart(2, '0')}:${(totalMin % 60).toString().padStart(2, '0')}"
        }

        /** 判断当前系统时间是否已超过指定日期 date 的 timeString 时间点。 */
        private fun isTimeReached(date: String, timeString: String): Boolean {
            val time = timeString.trim()
            if (time.isEmpty()) return false
            val p = time.split(":")
            if (p.size < 2) return false
            val h = p[0].toIntOrNull() ?: return false
            val m = p[1].toIntOrNull() ?: return false
            if (h !in HomeConstants.MIN_HOUR..HomeConstants.MAX_HOUR ||
                m !in HomeConstants.MIN_MINUTE..HomeConstants.MAX_MINUTE) return false
            // The date comes from parseDate, so the hour and minute set below replace the current
            // time of day that it carries.
            val cal = parseDate(date) ?: return false
            cal.set(Calendar.HOUR_OF_DAY, h)
            cal.set(Calendar.MINUTE, m)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return System.currentTimeMillis() > cal.timeInMillis
        }

        /** "2026-01-04" → Calendar。 */
        @JvmStatic
        fun parseDate(date: String): Calendar? {
            val p = date.split("-")
            if (p.size != 3) return null
            val y = p[0].toIntOrNull() ?: return null
            // Calendar months start at zero, so "01" becomes 0.
            val mo = (p[1].toIntOrNull() ?: return null) - 1
            val d = p[2].toIntOrNull() ?: return null
            // Only the date fields are set. The time fields keep the current time, and a default
            // Calendar is lenient, so an out-of-range day rolls into the next month.
            return Calendar.getInstance().apply { set(y, mo, d) }
        }

        /** Calendar → "2026-01-04"。 */
        @JvmStatic
        fun formatDateString(cal: Calendar): String {
            // Month and day are padded to two digits, so a Calendar on 4 January 2026 gives
            // "2026-01-04".
            return "${cal.get(Calendar.YEAR)}-${(cal.get(Calendar.MONTH) + 1).toString().padStart(2, '0')}-${cal.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')}"
        }

        /**
         * Converts an "HH:mm" string to minutes of the day; returns 0 when it is invalid.
         */
        private fun parseMinutes(timeString: String): Int {
            val time = timeString.trim()
            if (time.isEmpty()) return 0
            val p = time.split(":")
            if (p.size < 2) return 0
            val h = p[0].toIntOrNull() ?: return 0
            val m = p[1].toIntOrNull() ?: return 0
            if (h !in HomeConstants.MIN_HOUR..HomeConstants.MAX_HOUR ||
                m !in HomeConstants.MIN_MINUTE..HomeConstants.MAX_MINUTE) return 0
            // For example, "7:05" gives 425. An invalid time also gives 0, so callers cannot tell
            // it apart from "00:00".
            return h * 60 + m
        }

        /**
         * 优先找 slotIndex == target 的日志。
         * 如果没有，按 id 排序取第 target 条无槽位日志。
         */
        private fun findCheckinLog(logs: List<CheckinLogEntity>, slotIndex: Int): CheckinLogEntity? {
            // A log with a matching slot index always wins over the position-based fallback.
            val exact = logs.firstOrNull { it.slotIndex != null && it.slotIndex == slotIndex }
            if (exact != null) return exact
            // 回退：按 ID 排序取第 (target+1) 条无槽位日志
            val sorted = logs.filter { it.slotIndex == null }.sortedBy { it.id }
            // The index counts from zero among logs that have no slot, so slot 1 takes the second
            // such log in id order.
            return sorted.getOrNull(slotIndex)
        }
    }

    // ==================== 日期标签 ====================

    /**
     * 将指定日期（YYYY-MM-DD）转为显示用标签：相差两天以内用相对名称，否则按月日格式化。
     */
    fun getDateLabel(ymd: String): String {
        // Negative differences map to past labels and positive ones to future labels, as the
        // branches below show.
        val diff = AppUtils.daysBetween(dateHelper.todayDate(), ymd)
        return when (diff) {
            0 -> app.getString(R.string.date_today)
            -1 -> app.getString(R.string.date_yesterday)
            -2 -> app.getString(R.string.date_two_ago)
            1 -> app.getString(R.string.date_tomorrow)
            2 -> app.getString(R.string.date_day_after_tomorrow)
            else -> {
                // A date that cannot be parsed is returned as it was given.
                val cal = parseDate(ymd) ?: return ymd
                val month = cal.get(Calendar.MONTH) + 1
                val day = cal.get(Calendar.DAY_OF_MONTH)

                app.getString(R.string.date_format, month, day)
            }
        }
    }


    // ==================== 场景加载 ====================

    suspend fun loadTodayScene(todayDate: String) {
        // The date is set and saved before loading, so loadCheckinItems reads this date.
        _lastViewedDate.value = todayDate
        prefs.edit().putString(HomeConstants.KEY_LAST_VIEWED_DATE, todayDate).apply()
        _loading.value = true
        try {
            val sceneName = app.getString(R.string.fitness_scene_name)
            val scene = sceneRepository.getOrCreateDefaultScene(
                HomeConstants.DEFAULT_USER_ID,
                sceneName
            )
            _currentScene.value = scene
            // Runs after the scene is published, because loadCheckinItems returns early when there
            // is no scene.
            loadCheckinItems()
        } finally {
            // In finally, so the loading flag is cleared even if creating the scene or loading the
            // rows throws.
            _loading.value = false
        }
    }

    // ==================== 任务展开与签到数据加载 ====================

    /**
     * 将当前查看日期下的所有任务按时段展开为 UI 行，并加载该日签到数据。
     * 结束时（包括无场景时）发出一次事件。
     */
    suspend fun loadCheckinItems() {
        try {
            // An early return still passes through finally, so the event is emitted even when
            // there is no scene.
            val scene = _currentScene.value ?: return
            val targetDate = _lastViewedDate.value
            val checkinResult = dateHelper.getSceneTasksForDateForDate(
                scene.id, targetDate,app.applicationContext
            )
            // Groups the day's logs by task so each task reads only its own logs.
            val allCheckins = checkinResult.checkins.groupBy { it.taskId }

            // ---- 展开：1 任务 → N 条 UI 行 ----
            val expandedItems = mutableListOf<TaskItemUi>()
            for (task in checkinResult.tasks) {
                val checkins = allCheckins[task.id] ?: emptyList()
                // An execute count of zero or below is treated as one slot.
                val slotCount = task.executeCount.coerceAtLeast(HomeConstants.DEFAULT_SLOT_COUNT)

                // A single-slot task gets one row with a null instance slot index and the
                // unshifted execute time.
                if (slotCount <= HomeConstants.DEFAULT_SLOT_COUNT) {
                    val log = findCheckinLog(checkins, HomeConstants.TARGET_EXECUTE_SLOT)
                    val completed = (log?.status == "normal" ||
                            log?.status == "makeup")
                    val ignored = (log?.status == "ignored")
                    // Holds the log's own slot index only when the log has one. Otherwise the list
                    // is empty.
                    val missedIgnored = if (ignored) listOf(log?.slotIndex).filterNotNull() else emptyList()
                    val missedExecute = !completed && isTimeReached(targetDate, task.executeTime)

                    expandedItems.add(
                        TaskItemUi(
                            task,
                            log,
                            completed,
                            ignored,
                            if (completed) 1 else 0,
                            HomeConstants.DEFAULT_SLOT_COUNT,
                            missedIgnored,
                            (log?.status == "makeup"),
                            null,
                            task.executeTime,
                            missedExecute
                        )
                    )
                } else {
                    for (slotIndex in 0 until slotCount) {
                        val log = findCheckinLog(checkins, slotIndex)
                        val completed = (log?.status == "normal" ||
                                log?.status == "makeup")
                        val ignored = (log?.status == "ignored")
                        // The slot index is shifted by one because offsetTime counts from 1. With
                        // executeCount 3, "07:00" and a 60-minute interval, the rows are "07:00",
                        // "08:00" and "09:00".
                        val instTime = offsetTime(task.executeTime, task.executeInterval, slotIndex + 1)
                        val ignoredIndices = if (ignored) {
                            // When the log has no slot index, such as a fallback match, the row's
                            // own index is used instead.
                            listOf(log?.slotIndex ?: slotIndex)
                        } else emptyList()
                        // A row counts as missed once its own slot time has passed on the viewed
                        // date, even if it was ignored.
                        val missedExecute = !completed && isTimeReached(targetDate, instTime)
                        expandedItems.add(
                            TaskItemUi(
                                task,
                                log,
                                completed,
                                ignored,
                                if (completed) 1 else 0,
                                slotCount,
                                ignoredIndices,
                                (log?.status == "makeup"),
                                slotIndex,
                                instTime,
                                missedExecute
                            )
                        )
                    }
                }
            }

            // 排序
            _checkinItems.value = expandedItems.sortedWith(
                TaskOrderComparator(this)
            )

            // Records which date the current rows belong to.
            currentDate = targetDate
        }finally {
            // Called in finally, so observers get a signal after every load attempt, including
            // failed ones.
            _events.tryEmit(Unit)
        }

    }

    // ==================== 签到者 ====================

    /**
     * 执行状态门控后发起签到：
     * - 操作进行中（busy）→ 拒绝
     * - 无当前场景 → 拒绝
     * - 找不到对应条目或已完成 → 忽略
     * @param slotIndex 槽位索引（从 0 开始）；单时段任务为 null。
     */
    fun toggleCheckin(taskId: Long, slotIndex: Int?) {
        // Every guard returns silently, so callers get no sign that a check-in was rejected.
        if (_busy.value ) return
        val scene = _currentScene.value ?: return
        // Single-slot rows have a null instance slot index, so callers must pass null for them.
        val item = _checkinItems.value.find { it.task.id == taskId && it.instanceSlotIndex == slotIndex }
            ?: return
        if (item.isCompleted) return

        // Only multi-slot tasks pass a slot on. Single-slot tasks are updated with a null slot.
        val appliedSlot = if (item.totalSlots > 1) item.instanceSlotIndex else null

        // Runs in viewModelScope, so the update is cancelled if the view model is cleared.
        viewModelScope.launch {
            updateSceneTask(scene, item, taskId, appliedSlot)
        }
    }

    /**
     * 即时计算补签奖励预览值：
     *
     *   预览值 = 基础值 × max(0, 1 - 0.1 × max(0, daysBack - 1))
     *
     * 仅用于 UI 展示。
     *
     * 返回 null 当：未找到条目、已完成、查看日不早于今天，或天数不在补签范围内。
     */
    fun computeReward(taskId: Long, slotIndex: Int?): MakeupCheckinPreview? {
        val item = _checkinItems.value.find {
            it.task.id == taskId && it.instanceSlotIndex == slotIndex
        } ?: return null
        if (item.isCompleted) return null

        val todayStr = dateHelper.todayDate()
        val targetDate = _lastViewedDate.value
        // String comparison of dates, so only past dates get a preview.
        if (targetDate >= todayStr) return null // 今天或未来日期

        // The whole range check is delegated to AppUtils.isValidDayOfWeek.
        val daysBack = AppUtils.daysUntil(targetDate, todayStr)
        if (!AppUtils.isValidDayOfWeek(daysBack)) return null // 超出补签范围

        // For example, 3 days back gives 1 − 0.2 = 0.8 and 1 day back gives 1.0. The factor never
        // goes below 0.
        val multiplier = if (daysBack <= 0) 1.0f
        else (1.0 - (daysBack - 1).coerceAtLeast(0) * 0.1).toFloat().coerceAtLeast(0f)
        val basePoints = item.task.addPoints
        val baseBadges = item.task.addBadges

        // Truncates toward zero, so a base of 10 points at 0.8 gives 8, and a base of 5 at 0.9
        // gives 4.
        val points = (basePoints * multiplier).toInt().coerceAtLeast(0)
        val badges = (baseBadges * multiplier).toInt().coerceAtLeast(0)

        return MakeupCheckinPreview(
            daysBack,
            points,
            badges,
            basePoints,
            baseBadges
        )
    }

    /**
     * 当前查看日与今天相差是否少于 3 天。
     */
    fun isWithinThreeDays(): Boolean {
        val today = dateHelper.todayDate()
        val targetDate = _lastViewedDate.value
        // Only the upper bound is checked, so any difference below 3, including a negative one,
        // returns true.
        return AppUtils.daysBetween(today, targetDate) < 3
    }
}

/**
 * 首页 UI 常量（默认值 / 时间范围 / 偏好键）
 */
internal object HomeConstants {
    const val MIN_HOUR = 0
    const val MAX_HOUR = 23
    const val MIN_MINUTE = 0
    const val MAX_MINUTE = 59
    /**
     * Both the lower limit on slot counts and the threshold between single-slot and multi-slot
     * rows.
     */
    const val DEFAULT_SLOT_COUNT = 1
    /**
     * The slot looked up for single-slot tasks.
     */
    const val TARGET_EXECUTE_SLOT = 0
    const val DEFAULT_USER_ID = 1L

    const val KEY_LAST_LAUNCH_DATE = "home_last_launch_date"
    const val KEY_LAST_VIEWED_DATE = "home_last_viewed_date"
    /**
     * Default for preference reads when a key is missing, and also the value used if getString
     * returns null.
     */
    const val NULL_DATE_SENTINEL = ""
}
