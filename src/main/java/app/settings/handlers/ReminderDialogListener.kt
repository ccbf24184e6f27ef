/*
 * Handles choices made in the reminder settings dialogs. choiceId, 3 by default, picks the dialog,
 * and which is the tapped item. Choices 0–2 map which to a value from a ReminderUtil list, store
 * it, refresh the labels and reschedule reminders only when they are enabled. Choice 3 stores the
 * sound mode and always restores reminders. 4 and any other value record boot-start consent and
 * then enable reminders. @JvmOverloads lets Java callers leave out choiceId.
 */
package app.settings.handlers

import android.content.DialogInterface
import android.content.SharedPreferences
import app.alarm.ReminderUtil
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.settings.ReminderSettingsActivity
import tls.CharUtils

internal class ReminderDialogListener @JvmOverloads constructor(
    private val sp: SharedPreferences,
    private val activity: ReminderSettingsActivity,
    private val choiceId: Int = 3
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (choiceId) {

            // Sound mode
            3 -> {
                // which: 1 = TTS, otherwise RINGTONE
                val mode = if (which == 1) "tts" else "ringtone"
                sp.edit().putString("alarm_sound_mode", mode).apply()
                activity.updateSoundModeLabels(mode)
                activity.updateSoundModeViews(mode)
                // Runs even when reminders are off, unlike the other options, which check
                // isReminderEnabled first.
                ReminderUtil.restoreReminders(activity, AppDatabase.getDatabase(activity.applicationContext as DailyStarApplication))
                dialog.dismiss()
            }

            // Ring duration
            0 -> {
                // which: index into ReminderUtil.ringDurations
                val durations = ReminderUtil.ringDurations
                // which is used directly as an index, so the dialog items must be in the same
                // order as ringDurations; for example, which 2 stores ringDurations[2], and an
                // index past the end throws.
                val sec = durations[which]
                sp.edit().putInt("reminder_ring_duration_sec", sec).apply()
                activity.refreshTimeText()
                activity.setReminderControlsVisible(activity.binding.reminderSwitch.isChecked)
                if (ReminderUtil.isReminderEnabled(activity))
                    ReminderUtil.refreshReminders(activity, AppDatabase.getDatabase(activity.applicationContext as DailyStarApplication))
                dialog.dismiss()
            }

            // Snooze interval
            1 -> {
                val minutes = ReminderUtil.snoozeIntervals
                // Same index mapping as ring duration, but against snoozeIntervals.
                sp.edit().putInt("reminder_snooze_interval_min", minutes[which]).apply()
                activity.refreshCountTexts()
                if (ReminderUtil.isReminderEnabled(activity))
                    ReminderUtil.refreshReminders(activity, AppDatabase.getDatabase(activity.applicationContext as DailyStarApplication))
                dialog.dismiss()
            }

            // Snooze rounds
            2 -> {
                val rounds = ReminderUtil.maxRoundOptions
                sp.edit().putInt("reminder_snooze_max_rounds", rounds[which]).apply()
                activity.refreshCountTexts()
                if (ReminderUtil.isReminderEnabled(activity))
                    ReminderUtil.refreshReminders(activity, AppDatabase.getDatabase(activity.applicationContext as DailyStarApplication))
                dialog.dismiss()
            }

            // Boot start: accept
            4 -> {
                // Unlike the other branches, the boot-start branches don't dismiss the dialog
                // here.
                CharUtils.setBootStart(activity, true)
                activity.enableReminder(sp)
            }

            // Boot start: decline
            else -> {
                CharUtils.setBootStart(activity, false)
                activity.enableReminder(sp)
            }
        }
    }

}
