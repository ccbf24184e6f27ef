/*
 * Fills the task editing form of a CreateTaskActivity from the stored task. The task is fetched on
 * the IO dispatcher through FetchTaskCoroutine; if none comes back, a toast is shown, the activity
 * finishes and the method returns. Otherwise the task is copied into the binding's inputs and into
 * activity fields such as hour, minute, the sound settings, month, day and customDates, with
 * reminderSettings and cycleConfig parsed as JSON. The activity's update methods then redraw the
 * dependent views, and isTaskLoaded is set last. Everything after the fetch touches views, so
 * invoke must run on the main thread.
 */
package app.task

import android.widget.TextView
import android.widget.Toast
import app.alarm.SlotJsonReader
import app.checkin.SceneRepository
import com.google.android.material.chip.Chip
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import tls.CharUtils

class PopulateTaskFormCoroutine(
    private val repository: SceneRepository,
    private val activity: CreateTaskActivity
) {
    suspend operator fun invoke() {
        // Task not found: returning here leaves the form untouched and isTaskLoaded unchanged.
        val taskFromDb = withContext(Dispatchers.IO) { FetchTaskCoroutine(repository, activity).invoke() } ?: run {
            Toast.makeText(activity, 2131887095, 0).show()
            activity.finish()
            return
        }

        val local = activity.binding
        val local2 = activity.cycleKeys
        local.nameInput.setText(taskFromDb.name)
        local.descriptionInput.setText(taskFromDb.description)
        val statePoints = taskFromDb.addPoints
        local.pointsInput.setText(statePoints.toString())
        activity.label = taskFromDb.icon
        activity.icon = taskFromDb.badgeId
        activity.startDate = taskFromDb.startDate.trim()
        activity.lastDescription = taskFromDb.endDate.trim()
        var button: TextView = local.startDateText
        val startDate = activity.startDate
        // An empty start date shows a placeholder string instead; the end date below follows the
        // same rule.
        var string = if (startDate.isEmpty()) activity.getString(2131887105) else startDate
        button.setText(string)
        button = local.endDateText
        string = activity.lastDescription
        if (string.isEmpty()) string = activity.getString(2131887105)
        button.setText(string)
        // executeTime is split on colons: "08:30" gives hour 8 and minute 30; a value with no
        // colon gives hour -1, meaning no time; a non-numeric hour also gives -1, and any parts
        // after the second are ignored.
        val parts = taskFromDb.executeTime.trim().split(":")
        if (parts.size < 2) {
            activity.hour = -1
            activity.minute = 0
        } else {
            val localHour = parts[0]
            activity.hour = localHour.toIntOrNull() ?: -1
            activity.minute = parts[1].toIntOrNull() ?: 0
        }
        button = local.executeTimeText
        val hourIndex = activity.hour
        // A negative hour shows the no-time text instead of a formatted time.
        string = if (hourIndex >= 0) CreateTaskActivity.formatTime(hourIndex, activity.minute) else activity.getString(2131887103)
        button.setText(string)
        // The clear button is shown only when an hour is set.
        local.clearTimeButton.setVisibility(if (activity.hour >= 0) 0 else 8)
        var count = taskFromDb.executeCount
        // Only the displayed count is clamped: 0 shows 1 and 150 shows 99, while the raw value
        // decides the interval branch below.
        local.executeCountInput.setText(count.coerceIn(1, 99).toString())
        var step = taskFromDb.executeInterval
        // The interval is filled in only for more than one execution, and a negative interval
        // counts as 0. Then 0 shows "0" at spinner position 1, a multiple of 60 such as 120 shows
        // 2 at position 0, and 90 shows 90 at position 1.
        if (taskFromDb.executeCount > 1) {
            count = step
            if (step < 0) count = 0
            if (count == 0) {
                local.executeIntervalInput.setText("0")
                local.intervalUnitSpinner.setSelection(1)
            } else if (count % 60 == 0) {
                step = count / 60
                local.executeIntervalInput.setText(((if (step < 1) 1 else step)).toString())
                local.intervalUnitSpinner.setSelection(0)
            } else {
                local.executeIntervalInput.setText(count.toString())
                local.intervalUnitSpinner.setSelection(1)
            }
        }
        count = taskFromDb.addBadges
        // A negative badge count displays as 0.
        local.addBadgesInput.setText(((if (count >= 0) count else 0)).toString())
        local.enableRemarkSwitch.setChecked(taskFromDb.enableRemark == 1)
        // Both the switch and the settings layout follow reminderType being exactly "custom".
        local.customReminderSwitch.setChecked(taskFromDb.reminderType == "custom")
        local.reminderSettingsLayout.setVisibility(if (taskFromDb.reminderType == "custom") 0 else 8)
        var settings = taskFromDb.reminderSettings
        // Any exception inside, including malformed JSON, ends the rest of this block and leaves
        // the later switches and sound fields as they were.
        if (settings != null && !settings.isBlank()) {
            try {
                val settingsJson = JSONObject(settings)
                local.vibrationSwitch.setChecked(settingsJson.optBoolean("vibration", true))
                // If the keys that SlotJsonReader checks give an empty sound mode, "tts" is used
                // before CharUtils normalizes it.
                var sound = CharUtils.normalizeSoundMode(
                    SlotJsonReader.readFirstString(settingsJson, SlotJsonReader.soundModeKeys).ifEmpty { "tts" }
                )
                activity.soundMode = sound
                activity.soundPath = SlotJsonReader.readFirstString(settingsJson, SlotJsonReader.soundPathKeys).trim()
                activity.soundName = settingsJson.optString("soundName", "").trim()
                // Missing flags default to on for time, date and weekday, and below to off for
                // lunar.
                local.ttsTimeSwitch.setChecked(settingsJson.optBoolean("tts_announce_time", true))
                local.ttsDateSwitch.setChecked(settingsJson.optBoolean("tts_announce_date", true))
                local.ttsWeekdaySwitch.setChecked(settingsJson.optBoolean("tts_announce_weekday", true))
                // the lunar flag may be stored under either key spelling
                val announceLunar = if (settingsJson.has("tts_announce_lunar")) {
                    settingsJson.optBoolean("tts_announce_lunar", false)
                } else if (settingsJson.has("ttsAnnounceLunar")) {
                    settingsJson.optBoolean("ttsAnnounceLunar", false)
                } else {
                    false
                }
                local.ttsLunarSwitch.setChecked(announceLunar)
                // A stored path with no name gets a name derived from the path, with a placeholder
                // string as the fallback.
                if (activity.soundName.isEmpty() && activity.soundPath.isNotEmpty()) {
                    sound = CharUtils.resolveSoundName(activity, activity.soundPath, activity.getString(2131886894))
                    activity.soundName = sound
                }
                val button2 = local.soundNameText
                val soundName = activity.soundName
                sound = if (soundName.isEmpty()) activity.getString(2131886894) else soundName
                button2.setText(sound)
            } catch (_: Exception) {
            }
        } else {
            // With no settings, the defaults match the JSON defaults above: tts mode, no sound
            // file, and vibration and announcements on except lunar.
            activity.soundMode = "tts"
            activity.soundPath = ""
            activity.soundName = ""
            local.vibrationSwitch.setChecked(true)
            local.ttsTimeSwitch.setChecked(true)
            local.ttsDateSwitch.setChecked(true)
            local.ttsWeekdaySwitch.setChecked(true)
            local.ttsLunarSwitch.setChecked(false)
            local.soundNameText.setText(activity.getString(2131886894))
        }
        // Refreshes the sound views for the mode just set; this runs again at the end.
        activity.updateSoundModeViews()
        val executeCycle = taskFromDb.executeCycle
        // An empty cycle is treated as "daily" and an unknown one falls back to position 0, so
        // cycleKeys must not be empty.
        var index = local2.indexOf(if (executeCycle.isEmpty()) "daily" else executeCycle)
        if (index < 0) index = 0
        local.cycleSpinner.setSelection(index)
        val cycle = local2[index]
        CreateTaskActivity.updateCycleVisibility(activity, cycle)
        val configJson = taskFromDb.cycleConfig
        // The config is read for the selected key, so an unknown stored cycle is read as whatever
        // key sits at position 0.
        val cycleValue = local2[index]
        val customDatesHolder = activity.customDates
        // Parse errors, or a chip whose tag is not an Int, are swallowed and end config loading;
        // the view refreshes below still run.
        if (configJson != null && !configJson.isBlank()) {
            try {
                val cfg = JSONObject(configJson)
                when (cycleValue) {
                    "monthly" -> {
                        val monthly = cfg.optJSONArray("monthlyDays")
                        if (monthly != null) {
                            // Days outside 1..31 are dropped and duplicates collapse: [3, 0, 32,
                            // 3] gives {3}.
                            val idxs = (0 until monthly.length())
                                .map { monthly.optInt(it, 0) }
                                .filter { 1 <= it && it < 32 }
                                .toSet()
                            val tags2 = local.monthlyChipGroup.getChildCount()
                            var child = 0
                            // Every chip is set, so days missing from the set are unchecked; each
                            // child must be a Chip tagged with an Int.
                            while (child < tags2) {
                                val chip = local.monthlyChipGroup.getChildAt(child) as Chip
                                chip.setChecked(idxs.contains(chip.getTag() as Int))
                                child++
                            }
                        }
                    }
                    "yearly" -> {
                        val months = cfg.optJSONArray("yearlyMonths")
                        val days = cfg.optJSONArray("yearlyDays")
                        if (months != null && months.length() > 0) {
                            val currentMonth = activity.month
                            // Only the first month is used; it defaults to the current month and
                            // is clamped, so 14 becomes 12.
                            activity.month = months.optInt(0, currentMonth).coerceIn(1, 12)
                        }
                        if (days != null && days.length() > 0) {
                            val currentDay = activity.day
                            // Only the first day is used; it is clamped to 1..31, so 0 becomes 1.
                            activity.day = days.optInt(0, currentDay).coerceIn(1, 31)
                        }
                        activity.updateYearlyDateView()
                    }
                    "custom" -> {
                        val customDates = cfg.optJSONArray("customDates")
                        if (customDates != null) {
                            // Earlier dates are cleared only when the array is present.
                            customDatesHolder.clear()
                            val count2 = customDates.length()
                            index = 0
                            while (index < count2) {
                                val dateStr = customDates.optString(index, "")
                                val normalized = dateStr.trim()
                                // After trimming, the regex checks only the shape, so digits
                                // outside real month or day ranges still pass.
                                if (Regex("\\d{4}-\\d{2}-\\d{2}").matches(normalized)) customDatesHolder.add(normalized)
                                index++
                            }
                            activity.updateCustomDatesView()
                        }
                    }
                    "weekly" -> {
                        val weekly = cfg.optJSONArray("weeklyDays")
                        if (weekly != null) {
                            // Weekday values outside 0..6 are dropped, including non-numeric
                            // entries, which read as -1.
                            val values = (0 until weekly.length())
                                .map { weekly.optInt(it, -1) }
                                .filter { it >= 0 && it < 7 }
                                .toSet()
                            val weeklyTags = local.weeklyChipGroup.childCount
                            var child = 0
                            while (child < weeklyTags) {
                                val chip = local.weeklyChipGroup.getChildAt(child) as Chip
                                chip.isChecked = values.contains(chip.getTag() as Int)
                                child++
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
        // Redraws every dependent view for any cycle, once all the state above is in place.
        activity.updateIconView()
        activity.updateBadgeView()
        CreateTaskActivity.updateIntervalVisibility(activity)
        activity.updateCustomDatesView()
        activity.updateYearlyDateView()
        activity.updateExecuteCountViews()
        activity.updateReminderViews()
        activity.updateSoundModeViews()
        // Set only after the form is filled; the not-found path returns before reaching it.
        activity.isTaskLoaded = true
    }
}
