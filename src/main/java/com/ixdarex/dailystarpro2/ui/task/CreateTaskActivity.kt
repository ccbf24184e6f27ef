/*
 * Runs the screen that creates a new reminder task in a scene or edits an existing one. onCreate
 * reads "scene_id" and "task_id" from the intent. A non-zero task id starts an asynchronous load
 * that fills the views from the stored row; otherwise only the create-mode defaults are shown. The
 * mutable fields (label, icon, hour/minute, month/day, customDates, the sound fields) hold picker
 * state shared between the view listeners, the helper classes that receive `this`, and saveTask.
 * saveTask validates the form, encodes the cycle and sound settings as JSON, adds or updates the
 * row through SceneRepository, refreshes reminders and finishes with RESULT_OK.
 */
package com.ixdarex.dailystarpro2.ui.task

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.base.BaseActivity
import com.google.android.material.chip.Chip
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import app.ui.binding.ActivityBinding
import app.briefing.PresetIcons
import app.work.ToolbarUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.checkin.SceneRepository
import app.alarm.ReminderUtil
import tls.CharUtils
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

class CreateTaskActivity : BaseActivity() {

    /**
     * Assigned at the start of onCreate, and read by every updater. None of the helpers may run
     * before onCreate has set it.
     */
    lateinit var binding: ActivityBinding

    /**
     * Scene taken from the "scene_id" extra. It is only used as the target scene when creating; an
     * edit keeps the scene of the stored task.
     */
    var sceneId: Long = 0L
    /**
     * Mode switch: 0 means create and any other value means edit. It decides the title, whether
     * data is loaded, whether the confirmation dialog appears, and whether updateTask or addTask
     * is called.
     */
    var taskId: Long = 0L
    val editingTaskId: Long get() = taskId

    /**
     * Written as the task's icon column: the load reads ts.icon into it and saveTask passes it as
     * the fourth repository argument. A blank value shows the label hint instead.
     */
    @JvmField var label: String = ""
    /**
     * Loaded from ts.badgeId. It is saved as the emoji only while the badge count is above zero.
     */
    @JvmField var icon: String = ""
    // 提醒周期取值
    val cycleKeys = arrayOf("daily", "workday", "holiday", "weekly", "monthly", "yearly", "custom")
    // 提醒周期显示名称
    private val cycleOptions by lazy {
        // The spinner position indexes both this array and cycleKeys. R.array.cycle_options must
        // therefore list its entries in the same order as cycleKeys, or a shown name would save a
        // different key.
        resources.getStringArray(R.array.cycle_options)
    }
    @JvmField var reminderHour: Int = -1  // -1 表示未设置
    @JvmField var reminderMinute: Int = 0
    var hour: Int get() = reminderHour; set(v) { reminderHour = v }
    var minute: Int get() = reminderMinute; set(v) { reminderMinute = v }
    /**
     * Holds a yyyy-MM-dd string, or an empty string when unset. It is shown in startDateText and
     * saved trimmed.
     */
    @JvmField var startDate: String = ""
    /**
     * Set only at the end of the edit-mode load, after the loaded values are in the views.
     */
    @JvmField var isTaskLoaded = false
    private var lastLabel: String = ""
    /**
     * In edit mode this holds the stored endDate. It is shown in endDateText and passed, trimmed,
     * right after the start date when saving.
     */
    @JvmField var lastDescription: String = ""

    // 日期状态（月/日）
    @JvmField var month: Int = Calendar.getInstance().get(Calendar.MONTH) + 1
    /**
     * Month and day for the yearly cycle, defaulting to today. Calendar.MONTH is zero-based, so
     * the +1 makes January 1.
     */
    @JvmField var day: Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    // 自定义日期集合
    @JvmField val customDates = mutableSetOf<String>()

    // 声音模式（默认 tts）
    @JvmField var soundMode: String = "tts"
    /**
     * Cleared together by soundClearButton and written into soundConfig on save.
     */
    @JvmField var soundPath: String = ""
    @JvmField var soundName: String = ""

    // 防止重复保存
    var saving = false
    /**
     * Dispatched on Main and cancelled in onDestroy, so the edit-mode load stops touching views
     * once the activity is gone. saveTask uses its own scope instead.
     */
    private val loadScope = CoroutineScope(Dispatchers.Main)
    // 编辑模式下是否已确认
    private var editConfirmed = false

    // Ringtone picker; MultiCallback's default kind stores the picked sound.
    @JvmField val pickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { app.ui.listeners.MultiCallback(0, this).onActivityResult(it) }

    /**
     * Text that is not a number counts as 1, and other values are clamped to 1..99. For example,
     * "3" shows the interval row, while "" and "0" both become 1 and hide it.
     */
    private fun updateIntervalRowVisibility() {
        val repeatCount = binding.repeatCountInput.text.toString().toIntOrNull()?.coerceIn(1, 99) ?: 1
        binding.intervalRow.visibility = if (repeatCount > 1) View.VISIBLE else View.GONE
    }

    /**
     * At most one container is visible, the one matching the cycle. The daily, workday and holiday
     * cycles show none.
     */
    private fun updateCycleVisibility(cycle: String) {
        binding.weeklyContainer.visibility = if (cycle == "weekly") View.VISIBLE else View.GONE
        binding.monthlyContainer.visibility = if (cycle == "monthly") View.VISIBLE else View.GONE
        binding.yearlyContainer.visibility = if (cycle == "yearly") View.VISIBLE else View.GONE
        binding.customDatesContainer.visibility = if (cycle == "custom") View.VISIBLE else View.GONE
    }

    /** 设置增减按钮：减到 min 为止，加到 max 为止 */
    private fun setupStepper(minus: View, plus: View, input: TextInputEditText, min: Int, max: Int, step: Int) {
        // Text that is not a number counts as `min`. Minus only enforces the lower bound and plus
        // only the upper bound. For the advance input (min 0, step 10), "25" minus gives "15", "5"
        // minus gives "0", and "99995" plus gives "99999".
        minus.setOnClickListener {
            val current = input.text?.toString()?.toIntOrNull() ?: min
            input.setText((current - step).coerceAtLeast(min).toString())
        }
        plus.setOnClickListener {
            val current = input.text?.toString()?.toIntOrNull() ?: min
            input.setText((current + step).coerceAtMost(max).toString())
        }
    }

    /**
     * An hour of -1 marks the time as unset. saveTask then stores an empty execute time, and the
     * time picker opens at the current clock time.
     */
    fun clearExecuteTime() {
        hour = -1
        minute = 0
        binding.executeTimeText.text = getString(R.string.text_not_set)
        binding.executeTimeClear.visibility = View.GONE
    }

    /**
     * Every child is cast to Chip. Children are the 31 chips added in onCreate in order, so index
     * i holds day i+1.
     */
    fun getMonthlyChips(): List<Chip> =
        (0 until binding.monthlyChips.childCount).map { binding.monthlyChips.getChildAt(it) as Chip }

    /**
     * A negative count is treated as 0. countLayout is visible only for a count above 0, which
     * matches the rule in saveTask that stores the icon only in that case.
     */
    private fun updateIconText() {
        val countVal = binding.countInput.text?.toString()?.toIntOrNull() ?: 0
        val count = countVal.coerceAtLeast(0)
        binding.countLayout.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.iconText.text = PresetIcons.getEmojiOrFallback(this, icon, "\uD83C\uDFC5")
        binding.iconClear.visibility = if (icon.isNotBlank()) View.VISIBLE else View.GONE
    }

    /**
     * Shows how many dates are selected, not the dates themselves.
     */
    fun updateCustomDatesText() {
        binding.customDatesText.text = if (customDates.isEmpty()) {
            getString(R.string.text_not_set_dates)
        } else {
            getString(R.string.label_selected_count, customDates.size)
        }
    }

    private fun updateLabelText() {
        binding.labelHint.visibility = if (label.isBlank()) View.VISIBLE else View.GONE
        binding.labelText.text = PresetIcons.getEmojiOrFallback(this, label, "\u2B50")
    }

    /**
     * soundMode is normalized first, so a later save writes the normalized value. The picker row
     * appears only for a non-TTS mode with customSoundSwitch on, and the TTS settings row only for
     * TTS mode with the switch on.
     */
    fun updateSoundVisibility() {
        soundMode = CharUtils.normalizeSoundMode(soundMode)
        val isTts = soundMode == "tts"
        binding.ttsRow.visibility = if (isTts) View.VISIBLE else View.GONE
        binding.soundText.text = getString(if (isTts) R.string.label_tts_sound else R.string.label_system_sound)
        binding.soundRow.visibility = if (!isTts && binding.customSoundSwitch.isChecked) View.VISIBLE else View.GONE
        binding.ttsSettingsRow.visibility = if (isTts && binding.customSoundSwitch.isChecked) View.VISIBLE else View.GONE
    }

    /**
     * Checks run in this order: the guard against repeated saves, the name, the description
     * length, the selection for the cycle, then the edit confirmation. Only after all of them pass
     * does the write start, on a fresh Main coroutine. Each failed check returns before `saving`
     * is set, so the form stays savable.
     */
    fun saveTask() {
        // 防止重复保存
        if (saving) return

        // 名称校验
        val name = binding.labelInput.text.toString().trim()
        // An empty trimmed name shows the field error and stops. Otherwise any earlier error is
        // cleared, so a corrected name removes the message.
        if (name.isEmpty()) {
            binding.nameLayout.apply { error = getString(R.string.error_name_required); isErrorEnabled = true }
            return
        } else {
            binding.nameLayout.isErrorEnabled = false
            binding.nameLayout.error = null
        }
        // 说明长度校验
        val maxDescLen = 500
        // Length is measured before trimming. With the 500 limit, 499 characters plus two trailing
        // spaces are rejected.
        if (binding.descriptionInput.text.toString().length > maxDescLen) {
            Toast.makeText(this, getString(R.string.error_max_length, maxDescLen), Toast.LENGTH_SHORT).show()
            return
        }
        // 星期/日期至少选一项（周期为 monthly/weekly/custom 时）
        val selectedCycle = cycleKeys[binding.cycleSpinner.selectedItemPosition]
        // Monthly and weekly cycles need at least one checked chip, and custom needs at least one
        // date. Yearly always has a month and day, and the other cycles need nothing.
        if (selectedCycle == "monthly") {
            val hasCheckedDay = (0 until binding.monthlyChips.childCount)
                .any { (binding.monthlyChips.getChildAt(it) as Chip).isChecked }
            if (!hasCheckedDay) {
                Toast.makeText(this, R.string.error_min_one_selection, Toast.LENGTH_SHORT).show()
                return
            }
        } else if (selectedCycle == "weekly") {
            val hasCheckedDay = (0 until binding.weeklyChips.childCount)
                .any { (binding.weeklyChips.getChildAt(it) as Chip).isChecked }
            if (!hasCheckedDay) {
                Toast.makeText(this, R.string.error_min_one_selection, Toast.LENGTH_SHORT).show()
                return
            }
        } else if (selectedCycle == "custom") {
            if (customDates.isEmpty()) {
                Toast.makeText(this, R.string.error_min_one_selection, Toast.LENGTH_SHORT).show()
                return
            }
        }
        // 编辑模式下未确认时不保存
        if (taskId != 0L && !editConfirmed) {
            // The first save of an edit only shows this dialog. Confirming sets editConfirmed and
            // calls saveTask again, which repeats every check and then gets past here. Later saves
            // in the same activity skip the dialog.
            MaterialAlertDialogBuilder(this).setMessage(R.string.msg_save_task_confirm)
                .setPositiveButton(R.string.btn_confirm) { _, _ -> editConfirmed = true; saveTask() }
                .setNegativeButton(R.string.btn_cancel, null).show()
            return
        }
        // Set only after every check and the confirmation. It is reset on the failure paths only,
        // because a successful save finishes the activity.
        saving = true
        binding.savingProgress.visibility = View.VISIBLE

        val labelVal = name
        val descriptionVal = binding.descriptionInput.text.toString().trim()
        // Text that is not a number becomes 0, and unlike the count it is not clamped.
        val advanceVal = binding.advanceInput.text.toString().toIntOrNull() ?: 0
        val countVal = (binding.countInput.text.toString().toIntOrNull() ?: 0).coerceAtLeast(0)
        val text = lastLabel.trim()
        // This trimmed value came from the stored endDate during the load and is the value passed
        // after the start date.
        val description = lastDescription.trim()
        lastLabel = text
        lastDescription = description

        // An icon chosen while the count is 0 is stored as an empty emoji.
        val emoji = if (countVal > 0) icon else ""
        // For example, hour 7 and minute 5 give "07:05". An hour of -1 gives "".
        val execTime = if (hour >= 0) formatTime(hour, minute) else ""
        val execCycle = cycleKeys[binding.cycleSpinner.selectedItemPosition]

        // Examples: monthly with days 15 and 1 checked gives {"monthlyDays":[1,15]}. Weekly uses
        // the chip tags 0..6 with Monday as 0. Yearly stores single-element month and day arrays.
        // Daily, workday and holiday store "{}". The load reads these same keys back.
        val cycleConfig = when (execCycle) {
            "custom" -> {
                // 自定义日期
                JSONObject().put("customDates", JSONArray(customDates.toList())).toString()
            }
            "yearly" -> {
                JSONObject()
                    .put("yearlyMonths", JSONArray(listOf(month)))
                    .put("yearlyDays", JSONArray(listOf(day)))
                    .toString()
            }
            "monthly" -> {
                val selectedDays = ArrayList<Int>()
                for (i in 0 until binding.monthlyChips.childCount) {
                    val chip = binding.monthlyChips.getChildAt(i) as Chip
                    // The tags are the Int values set when the chips were created: day numbers
                    // here and weekday indexes in the weekly branch.
                    if (chip.isChecked) selectedDays.add(chip.tag as Int)
                }
                // Sorting keeps the stored list ascending regardless of the order in which chips
                // were checked.
                selectedDays.sort()
                JSONObject().put("monthlyDays", JSONArray(selectedDays)).toString()
            }
            "weekly" -> {
                val selectedDays = ArrayList<Int>()
                for (i in 0 until binding.weeklyChips.childCount) {
                    val chip = binding.weeklyChips.getChildAt(i) as Chip
                    if (chip.isChecked) selectedDays.add(chip.tag as Int)
                }
                selectedDays.sort()
                JSONObject().put("weeklyDays", JSONArray(selectedDays)).toString()
            }
            else -> {
                "{}"
            }
        }

        // 重复提醒配置
        val repeatCount = (binding.repeatCountInput.text.toString().toIntOrNull() ?: 1).coerceIn(1, 99)
        // Stays 0 when the repeat count is 1. Spinner position 0 is the hour unit, because
        // unit_hour is first in the adapter, so "2" hours is stored as 120 minutes. Position 1
        // keeps the value as minutes.
        var repeatInterval = 0
        if (repeatCount > 1) {
            repeatInterval = (binding.repeatIntervalInput.text.toString().toIntOrNull() ?: 0).coerceAtLeast(0)
            if (binding.intervalUnitSpinner.selectedItemPosition == 0) {
                repeatInterval *= 60 // 小时转分钟
            }
        }

        val enableVibration = binding.vibrationSwitch.isChecked
        // These keys are read back with defaults by the edit-mode load, so every switch state
        // survives a round trip.
        val soundConfig = JSONObject().apply {
            put("vibration", enableVibration)
            put("soundMode", soundMode)
            put("soundPath", soundPath)
            put("soundName", soundName)
            put("tts_announce_time", binding.announceTimeSwitch.isChecked)
            put("tts_announce_date", binding.announceDateSwitch.isChecked)
            put("tts_announce_weekday", binding.announceWeekdaySwitch.isChecked)
            put("tts_announce_lunar", binding.announceLunarSwitch.isChecked)
        }.toString()
        // Loaded back by comparing reminderType with "custom". Any other stored value turns the
        // switch off.
        val soundType = if (binding.customSoundSwitch.isChecked) "custom" else "global"
        // Stored as 1 or 0 and read back by comparing enableRemark with 1.
        val enabled = if (binding.enabledSwitch.isChecked) 1 else 0

        val pushData = JSONObject().apply {
            put("execute_time", execTime)
            put("execute_cycle", execCycle)
            put("cycle_config", cycleConfig)
        }.toString()

        val db = AppDatabase.getInstance(application as DailyStarApplication)
        val repo = SceneRepository(application, db)

        // A new Main scope that is not tied to loadScope, so onDestroy does not cancel a save in
        // progress.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // An edit reads the row again to take its current scene. If the row is gone, a
                // toast is shown, the saving state is undone and the coroutine returns without
                // writing.
                val targetSceneId = if (taskId != 0L) {
                    val ts = repo.taskDao.findById(taskId)
                        ?: run {
                            runOnUiThread { Toast.makeText(this@CreateTaskActivity, R.string.msg_item_not_found, Toast.LENGTH_SHORT).show() }
                            saving = false
                            binding.savingProgress.visibility = View.GONE
                            return@launch
                        }
                    ts.sceneId
                } else {
                    sceneId
                }

                // The badge count, points, dates and reminder settings go to TaskEntity's columns;
                // an edit keeps the stored content (null).
                if (taskId != 0L) {
                    // The argument order matches addTask below. Only the first argument differs:
                    // the task id for an edit, the target scene for a create.
                    repo.updateTask(taskId, labelVal, descriptionVal, label, advanceVal, countVal, emoji, execTime, startDate.trim(), description, execCycle, cycleConfig, null, repeatCount, repeatInterval, enabled, soundType, soundConfig)
                } else {
                    repo.addTask(targetSceneId, labelVal, descriptionVal, label, advanceVal, countVal, emoji, execTime, startDate.trim(), description, execCycle, cycleConfig, null, repeatCount, repeatInterval, enabled, soundType, soundConfig)
                }
                // Reminders are refreshed after the write so the schedules reflect the new row.
                // The result is set before finish so the caller receives RESULT_OK.
                ReminderUtil.refreshReminders(applicationContext, db)
                setResult(RESULT_OK)

                Toast.makeText(this@CreateTaskActivity, R.string.msg_saved, Toast.LENGTH_SHORT).show()
                finish()
            } catch (e: Exception) {
                // Any exception from the lookup, the write or the refresh ends up here. The
                // progress indicator is hidden and `saving` is cleared so the user can try again.
                android.util.Log.e("CreateTaskActivity", "saveTask failed", e)
                runOnUiThread {
                    Toast.makeText(this@CreateTaskActivity, R.string.msg_save_failed, Toast.LENGTH_SHORT).show()
                    saving = false
                    binding.savingProgress.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Index i is the chip tagged i, in Monday-first order.
     */
    fun getWeeklyChips(): List<Chip> =
        (0 until binding.weeklyChips.childCount).map { binding.weeklyChips.getChildAt(it) as Chip }

    /**
     * The button offers "deselect all" only when every chip is checked. `all` is also true for an
     * empty list.
     */
    fun updateMonthlyChipsText() {
        val chips = getMonthlyChips()
        binding.monthlySelectButton.text = getString(
            if (chips.all { it.isChecked }) R.string.btn_deselect_all else R.string.btn_select_all
        )
    }

    fun updateWeeklyChipsText() {
        val chips = getWeeklyChips()
        binding.weeklySelectButton.text = getString(
            if (chips.all { it.isChecked }) R.string.btn_deselect_all else R.string.btn_select_all
        )
    }

    /**
     * Shows the yearly month and day through the label_creating format, for example month 3 and
     * day 9.
     */
    private fun updateTimeText() {
        binding.dateText.text = getString(R.string.label_creating, month, day)
    }

    /**
     * Order matters: the binding comes first because everything else reads it. The intent then
     * picks the mode, and finally every view is wired. The edit-mode load is launched on
     * Dispatchers.Main, which dispatches the body to run later. This means the chips and adapters
     * created further down already exist when the loaded cycle config checks them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtils.applyInsets(binding.toolbar, binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Missing extras default to 0, which means create mode and scene 0.
        sceneId = intent.getLongExtra("scene_id", 0L)
        taskId = intent.getLongExtra("task_id", 0L)

        // 初始化视图
        if (taskId != 0L) {
            supportActionBar?.title = getString(R.string.title_edit_task)
            // 加载已有数据
            val db = AppDatabase.getInstance(application as DailyStarApplication)
            val repo = SceneRepository(application, db)
            loadScope.launch {
                try {
                    // If no row is found, nothing is filled in and the form stays blank under the
                    // edit title.
                    val ts = repo.taskDao.findById(taskId)
                    if (ts != null) {
                        withContext(Dispatchers.Main) {
                            binding.labelInput.setText(ts.name)
                            binding.descriptionInput.setText(ts.description)
                            // A points value of 0 or less is shown as an empty field.
                            binding.advanceInput.setText(ts.addPoints.takeIf { it > 0 }?.toString() ?: "")
                            lastLabel = ts.name
                            lastDescription = ts.endDate
                            startDate = ts.startDate
                            if (ts.executeTime.isNotEmpty()) {
                                // "HH:mm" is split on the colon, so "07:30" gives hour 7 and
                                // minute 30. An hour that is not a number leaves the time unset at
                                // -1.
                                val parts = ts.executeTime.split(":")
                                hour = parts[0].toIntOrNull() ?: -1
                                minute = parts[1].toIntOrNull() ?: 0
                                binding.executeTimeText.text = ts.executeTime
                                binding.executeTimeClear.visibility = View.VISIBLE
                            }
                            // An unknown cycle key leaves the spinner where it was. Changing the
                            // selection also fires its listener, and updateCycleVisibility runs
                            // again at the end with the stored key.
                            cycleKeys.indexOf(ts.executeCycle).takeIf { it >= 0 }
                                ?.let { binding.cycleSpinner.setSelection(it) }

                            // A cycleConfig that is not valid JSON is treated as an empty object,
                            // so every optJSONArray below returns null.
                            val config = try { JSONObject(ts.cycleConfig) } catch (_: Exception) { JSONObject() }
                            when (ts.executeCycle) {
                                "yearly" -> {
                                    // A missing or empty array falls back to month 1 and day 1.
                                    month = config.optJSONArray("yearlyMonths")?.takeIf { it.length() > 0 }?.getInt(0) ?: 1
                                    day = config.optJSONArray("yearlyDays")?.takeIf { it.length() > 0 }?.getInt(0) ?: 1
                                    updateTimeText()
                                }
                                "custom" -> {
                                    customDates.clear()
                                    config.optJSONArray("customDates")?.let { arr ->
                                        for (i in 0 until arr.length()) customDates.add(arr.getString(i))
                                    }
                                    updateCustomDatesText()
                                }
                                "monthly" -> {
                                    val chips = getMonthlyChips()
                                    config.optJSONArray("monthlyDays")?.let { arr ->
                                        for (i in 0 until arr.length()) chips[arr.getInt(i) - 1].isChecked = true
                                    }
                                    updateMonthlyChipsText()
                                }
                                "weekly" -> {
                                    val chips = getWeeklyChips()
                                    config.optJSONArray("weeklyDays")?.let { arr ->
                                        for (i in 0 until arr.length()) chips[arr.getInt(i)].isChecked = true
                                    }
                                    updateWeeklyChipsText()
                                }
                            }

                            // setText fires the repeat-count watcher as well. The row is also
                            // shown explicitly here before the interval is filled in.
                            binding.repeatCountInput.setText(ts.executeCount.toString())
                            if (ts.executeCount > 1) {
                                binding.intervalRow.visibility = View.VISIBLE
                                if (ts.executeInterval > 0) {
                                    // Minutes are shown in the largest whole unit: 120 shows "2"
                                    // with hours, 90 shows "90" with minutes. A stored 0 shows "0"
                                    // and leaves the unit unchanged.
                                    if (ts.executeInterval % 60 == 0) {
                                        binding.repeatIntervalInput.setText((ts.executeInterval / 60).toString())
                                        binding.intervalUnitSpinner.setSelection(0)
                                    } else {
                                        binding.repeatIntervalInput.setText(ts.executeInterval.toString())
                                        binding.intervalUnitSpinner.setSelection(1)
                                    }
                                } else {
                                    binding.repeatIntervalInput.setText("0")
                                }
                            }
                            binding.vibrationSwitch.isChecked = true
                            // Mirrors the save arguments: the icon column feeds `label` and
                            // badgeId feeds `icon`.
                            label = ts.icon
                            icon = ts.badgeId
                            // The enabled states are set here from the loaded value. Stepper
                            // clicks do not change them.
                            val advVal = binding.advanceInput.text.toString().toIntOrNull() ?: 0
                            binding.advanceMinus.isEnabled = advVal > 0
                            binding.advancePlus.isEnabled = advVal < 99999
                            if (label.isNotEmpty()) {
                                binding.labelText.text = PresetIcons.getEmojiOrFallback(this@CreateTaskActivity, label, "\u2B50")
                                binding.labelHint.visibility = View.GONE
                            }
                            // A badge count of 0 or less is shown as "0". setText also runs the
                            // count watcher, which calls updateIconText with the icon assigned
                            // above.
                            binding.countInput.setText(if (ts.addBadges > 0) ts.addBadges.toString() else "0")
                            updateIconText()
                            // 解析声音设置（统一 soundConfig）
                            val soundJson = try { JSONObject(ts.reminderSettings) } catch (_: Exception) { JSONObject() }
                            // Keys missing from reminderSettings fall back to TTS, no sound
                            // file, vibration on and the time, date and weekday announcements on.
                            soundMode = soundJson.optString("soundMode", "tts")
                            soundPath = soundJson.optString("soundPath", "")
                            soundName = soundJson.optString("soundName", "")
                            val enableVib = soundJson.optBoolean("vibration", true)
                            // This replaces the default set above, so reminderSettings decides
                            // the final value.
                            binding.vibrationSwitch.isChecked = enableVib
                            binding.announceTimeSwitch.isChecked = soundJson.optBoolean("tts_announce_time", true)
                            binding.announceDateSwitch.isChecked = soundJson.optBoolean("tts_announce_date", true)
                            binding.announceWeekdaySwitch.isChecked = soundJson.optBoolean("tts_announce_weekday", true)
                            // Prefers "tts_announce_lunar" and then "ttsAnnounceLunar". Unlike the
                            // other announcements it defaults to off.
                            binding.announceLunarSwitch.isChecked = soundJson.optBoolean("tts_announce_lunar", soundJson.optBoolean("ttsAnnounceLunar", false))
                            binding.startDateText.text = startDate.ifEmpty { getString(R.string.text_not_set) }
                            binding.endDateText.text = lastDescription.ifEmpty { getString(R.string.text_not_set) }
                            // This runs before customSoundSwitch is set. The switch's listener and
                            // the call to updateSoundVisibility below then apply the loaded switch
                            // state.
                            updateReminderViews()
                            isTaskLoaded = true
                            binding.customSoundSwitch.isChecked = ts.reminderType == "custom"
                            binding.enabledSwitch.isChecked = ts.enableRemark == 1
                            updateSoundVisibility()
                            updateCycleVisibility(ts.executeCycle)
                        }
                    }
                } catch (e: Exception) {
                    // A failure during the read or while filling views shows only this toast.
                    // Fields filled before the failure keep their values.
                    withContext(Dispatchers.Main) { Toast.makeText(this@CreateTaskActivity, R.string.msg_load_data_failed, Toast.LENGTH_SHORT).show() }
                }
            }
        } else {
            // In create mode only the displayed texts are refreshed. All fields keep their
            // declared defaults.
            supportActionBar?.title = getString(R.string.title_create_task)
            updateTimeText()
            updateLabelText()
            updateIconText()
        }

        // Leaves without saving and without setting a result.
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Start and end dates use the original form's date pickers.
        binding.startDateText.setOnClickListener(app.task.TaskFormClickListener(this, 3))
        binding.endDateText.setOnClickListener(app.task.TaskFormClickListener(this, 4))

        // 周期选择
        binding.cycleSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, cycleOptions).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // The position indexes cycleKeys directly, so the adapter must contain exactly the
        // cycleKeys entries in order.
        binding.cycleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                updateCycleVisibility(cycleKeys[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // 周/月天数选择
        val weekNames = arrayOf(R.string.day_mon, R.string.day_tue, R.string.day_wed, R.string.day_thu, R.string.day_fri, R.string.day_sat, R.string.day_sun)
        // Chips are tagged 0..6 in Monday-to-Sunday order. This numbering is what weeklyDays
        // stores and what the load uses as the chip index.
        weekNames.forEachIndexed { idx, nameRes ->
            val chip = Chip(this, null, 0).apply { setText(nameRes); isCheckable = true; tag = idx }
            binding.weeklyChips.addView(chip)
        }
        // If every chip is checked they are all unchecked. Otherwise, including a partial
        // selection, they are all checked.
        binding.weeklySelectButton.setOnClickListener {
            val chips = getWeeklyChips()
            val allChecked = chips.all { it.isChecked }
            chips.forEach { it.isChecked = !allChecked }
            updateWeeklyChipsText()
        }
        (1..31).forEach { day ->
            val chip = Chip(this, null, 0).apply { text = day.toString(); isCheckable = true; tag = day }
            // Each chip's tag is its day number 1..31, which is the value saved in monthlyDays.
            binding.monthlyChips.addView(chip)
        }
        binding.monthlySelectButton.setOnClickListener {
            val chips = getMonthlyChips()
            val allChecked = chips.all { it.isChecked }
            chips.forEach { it.isChecked = !allChecked }
            updateMonthlyChipsText()
        }

        // 单位 Spinner
        binding.intervalUnitSpinner.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_item,
            arrayOf(getString(R.string.unit_hour), getString(R.string.unit_minute))
        ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

        // 步进按钮
        setupStepper(binding.repeatCountMinus, binding.repeatCountPlus, binding.repeatCountInput, 1, 99, 1)
        // Together with the line above, the ranges are: repeat count 1..99, interval 0..1440,
        // advance 0..99999 in steps of 10, and badge count 0..99.
        setupStepper(binding.intervalMinus, binding.intervalPlus, binding.repeatIntervalInput, 0, 1440, 1)
        setupStepper(binding.advanceMinus, binding.advancePlus, binding.advanceInput, 0, 99999, 10)
        setupStepper(binding.countMinus, binding.countPlus, binding.countInput, 0, 99, 1)

        // 执行时间行
        binding.executeTimeRow.setOnClickListener {
            // The picker opens at the stored time, or at the current time when the hour is -1. The
            // final `true` selects 24-hour mode.
            val now = Calendar.getInstance()
            val h = if (hour >= 0) hour else now.get(Calendar.HOUR_OF_DAY)
            val m = if (hour >= 0) minute else now.get(Calendar.MINUTE)
            TimePickerDialog(this, { _, hourVal, minuteVal ->
                hour = hourVal; minute = minuteVal
                binding.executeTimeText.text = formatTime(hourVal, minuteVal)
                binding.executeTimeClear.visibility = View.VISIBLE
            }, h, m, true).show()
        }
        // 自定义日期行
        binding.customDatesRow.setOnClickListener {
            // Each confirmation adds one date. customDates is a set, so picking the same day twice
            // does not change the count. The selection is UTC midnight milliseconds, and
            // formatDate(Long) reads it in UTC to get the chosen day.
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.dialog_select_custom_dates))
                .build()
            picker.addOnPositiveButtonClickListener { selection ->
                customDates.add(formatDate(selection))
                updateCustomDatesText()
            }
            picker.show(supportFragmentManager, null)
        }

        // Label/Icon 行
        binding.labelRow.setOnClickListener(app.task.TaskFormClickListener(this, 9))
        // Clears the label like labelRemove. Returning true consumes the long press.
        binding.labelRow.setOnLongClickListener {
            label = ""; updateLabelText(); true
        }
        binding.executeTimeClear.setOnClickListener { clearExecuteTime() }
        // 每年日期行
        binding.yearlyDateRow.setOnClickListener {
            // The selection is read in UTC for the same reason as the custom dates. Only the month
            // and day are kept; the year is dropped.
            val picker = MaterialDatePicker.Builder.datePicker().build()
            picker.addOnPositiveButtonClickListener { selection ->
                val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = selection }
                month = cal.get(Calendar.MONTH) + 1
                day = cal.get(Calendar.DAY_OF_MONTH)
                updateTimeText()
            }
            picker.show(supportFragmentManager, null)
        }
        binding.iconRow.setOnClickListener(app.task.TaskFormClickListener(this, 10))

        // 声音设置
        binding.soundRow.setOnClickListener(app.task.TaskFormClickListener(this, 0))
        binding.soundText.setOnClickListener(app.task.TaskFormClickListener(this, 14))
        // Toggling the custom-sound switch reapplies both the reminder options and the sound rows.
        binding.customSoundSwitch.setOnCheckedChangeListener { _, _ -> updateReminderViews() }
        binding.vibrationSwitch.setOnCheckedChangeListener { _, _ -> }
        binding.announceTimeSwitch.setOnCheckedChangeListener { _, _ -> }
        binding.announceDateSwitch.setOnCheckedChangeListener { _, _ -> }
        binding.announceWeekdaySwitch.setOnCheckedChangeListener { _, _ -> }
        binding.announceLunarSwitch.setOnCheckedChangeListener { _, _ -> }
        // Sets the visibility from the default switch states. The edit-mode load applies its own
        // values later.
        updateReminderViews()

        // 农历行仅中文用户可见
        val locale = resources.configuration.locales[0]
        // Visible only when the first configured locale's language is "zh". The lunar switch state
        // is still saved when the row is hidden.
        binding.lunarRow.visibility = if (locale.language == "zh") View.VISIBLE else View.GONE

        // 清除标签/图标/自定义日期/音频/提前量
        binding.labelRemove.setOnClickListener { label = ""; updateLabelText() }
        binding.iconRemove.setOnClickListener { icon = ""; updateIconText() }
        binding.customDatesClearButton.setOnClickListener { customDates.clear(); updateCustomDatesText() }
        binding.soundClearButton.setOnClickListener { soundPath = ""; soundName = ""; updateSoundVisibility() }
        // Writing "0" goes through the same parsing in saveTask as a typed value.
        binding.advanceClearButton.setOnClickListener { binding.advanceInput.setText("0") }

        // 重复次数变化 → 间隔行展开/折叠
        binding.repeatCountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Called after every edit, including programmatic setText calls from the steppers
                // and the load.
                updateIntervalRowVisibility()
            }
        })
        // 次数变化 → 显示/隐藏 countLayout
        binding.countInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateIconText()
            }
        })

        // Initial texts for create mode. In edit mode the load refreshes them after it checks the
        // saved chips and dates.
        updateCustomDatesText()
        updateWeeklyChipsText()
        updateMonthlyChipsText()

    }

    /**
     * Public names that delegate to the private updaters, so code outside the class can refresh
     * the same views.
     */
    fun updateSoundModeViews() = updateSoundVisibility()
    fun updateIconView() = updateLabelText()
    fun updateBadgeView() = updateIconText()
    fun updateCustomDatesView() = updateCustomDatesText()
    fun updateYearlyDateView() = updateTimeText()
    fun updateExecuteCountViews() = updateIntervalRowVisibility()
    /**
     * Same effect as the long click on labelRow.
     */
    fun handleLongClick() { label = ""; updateLabelText() }
    /**
     * reminderOptions follows customReminderSwitch, then the sound rows are recomputed from the
     * current mode and custom-sound switch.
     */
    fun updateReminderViews() {
        binding.reminderOptions.visibility = if (binding.customReminderSwitch.isChecked) View.VISIBLE else View.GONE
        updateSoundVisibility()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_task, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // saveTask's own guard ignores repeated taps once a save is running.
            R.id.action_save -> { saveTask(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Cancels the load before the views are torn down, so a late result cannot write into a
        // destroyed screen.
        loadScope.cancel()
        super.onDestroy()
    }

    companion object {
        const val ZERO = 0
        /** Read (and unused) by HomeActionClickListener before it opens this form. */
        const val INSTANCE = 0
        /**
         * Zero-pads both parts, so hour 9 and minute 5 give "09:05".
         */
        @JvmStatic
        fun formatTime(h: Int, m: Int): String =
            h.toString().padStart(2, '0') + ":" + m.toString().padStart(2, '0')
        @JvmStatic
        fun updateCycleVisibility(activity: CreateTaskActivity, cycle: String) = activity.updateCycleVisibility(cycle)
        @JvmStatic
        fun updateIntervalVisibility(activity: CreateTaskActivity) = activity.updateIntervalRowVisibility()
        /** 格式化 Calendar 为 yyyy-MM-dd */
        @JvmStatic fun formatDate(cal: Calendar): String =
            "${cal.get(Calendar.YEAR)}-${(cal.get(Calendar.MONTH) + 1).toString().padStart(2, '0')}-${cal.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')}"

        /** 解析 yyyy-MM-dd 为 UTC 0 点毫秒时间戳，无效时返回 null */
        @JvmStatic fun parseDate(s: String): Long? {
            // Returns UTC midnight for "year-month-day", or null for blank text, the wrong number
            // of parts, parts that are not numbers, or a month or day outside 1..12 or 1..31. The
            // day is not checked against the month's length. A lenient Calendar rolls an overflow
            // forward, so month 2 day 30 becomes a date in March.
            val trimmed = s.trim()
            if (trimmed.isEmpty()) return null
            val parts = trimmed.split("-")
            if (parts.size != 3) return null
            val year = parts[0].toIntOrNull() ?: return null
            val month = parts[1].toIntOrNull() ?: return null
            val day = parts[2].toIntOrNull() ?: return null
            if (month !in 1..12 || day !in 1..31) return null
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                // clear() zeroes the time fields and milliseconds, so the result is exactly
                // midnight UTC.
                clear(); set(year, month - 1, day)
            }.timeInMillis
        }

        /** UTC 毫秒 → yyyy-MM-dd */
        @JvmStatic fun formatDate(time: Long): String {
            // Reads the value in UTC, so a timestamp from parseDate or a MaterialDatePicker
            // selection formats back to the same calendar day.
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            cal.timeInMillis = time
            return "${cal.get(Calendar.YEAR)}-${(cal.get(Calendar.MONTH) + 1).toString().padStart(2, '0')}-${cal.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')}"
        }
    }
}
