/*
 * Saves each reminder settings switch to the shared preferences and applies its side effects;
 * switchId picks the switch. When the master switch (0) is turned on, it shows the boot-start
 * dialog or asks for notification permission. When it is turned off, it cancels alarms, clears
 * boot-start consent and hides the reminder controls. Switches 1–5 store a TTS or vibration option
 * and restore reminders, and any other id is the keep-alive switch. Work is shared with the
 * activity through its suppressToggleListener and wasExactAlarmDenied flags and its notification
 * permission launcher.
 */
package app.settings.handlers

import android.Manifest
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import android.widget.CompoundButton
import app.alarm.AlarmScheduler
import app.alarm.ReminderUtil
import app.util.AppUtils
import app.work.ToolbarUtils
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.settings.ReminderSettingsActivity
import tls.CharUtils
import tls.WidgetRefresher

internal class ReminderSwitchListener(
    private val sp: SharedPreferences,
    private val activity: ReminderSettingsActivity,
    private val switchId: Int = 0
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (switchId) {

            // Reminder master switch
            0 -> {
                // Returns while the flag is set, which lets the permission path below reset the
                // switch without this branch running again.
                if (activity.suppressToggleListener) return
                // Stored before permission is checked; the no-permission path then overwrites it
                // with false.
                sp.edit().putBoolean("reminder_enabled", isChecked).apply()
                if (isChecked) {
                    if (ToolbarUtils.hasNotificationPermission(activity)) {
                        // 通知权限已授予：直接弹开机启动 Dialog
                        activity.showBootStartDialog(sp)
                    } else {
                        // 未授予通知权限：申请权限或打开通知设置
                        // 标记后，权限授予时会补弹一次开机启动 Dialog
                        activity.wasExactAlarmDenied = true
                        // The flag must wrap the isChecked change. Turning the switch off calls
                        // this listener again, and without the flag it would take the turn-off
                        // branch, clear the marker just set and cancel all alarms.
                        activity.suppressToggleListener = true
                        activity.binding.reminderSwitch.isChecked = false
                        activity.suppressToggleListener = false
                        sp.edit().putBoolean("reminder_enabled", false).apply()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            activity.notificationPermissionLauncher.launch(
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        } else {
                            // Android 12 及以下没有 POST_NOTIFICATIONS 运行时权限，无法用 Dialog 授权，直接引导到系统设置
                            ToolbarUtils.openNotificationSettings(activity)
                        }
                    }
                } else {
                    // 关闭闹钟时清除未完成的权限提示标记
                    activity.wasExactAlarmDenied = false
                    // Turning reminders off removes every scheduled alarm first, then refreshes
                    // widgets.
                    AlarmScheduler.cancelAllAlarms(activity)
                    WidgetRefresher.refreshWidgets(activity.applicationContext)
                    // Clear boot-start consent
                    activity.getSharedPreferences("dailystar_boot", 0)
                        .edit()
                        .putBoolean("boot_start_consent_v1", false)
                        .putBoolean("boot_start_decided_v1", false)
                        .apply()
                    // Boot start is reset in two places: the dailystar_boot preferences above and
                    // through CharUtils.
                    CharUtils.clearBootStart(activity)
                    AppUtils.scheduleReminderSync(activity, 0)
                    activity.setReminderControlsVisible(false)
                }
            }

            1 -> {
                sp.edit().putBoolean("tts_announce_time", isChecked).apply()
                // Switches 1–5 differ only in the key they write. Each then calls restoreReminders
                // whether or not reminders are enabled.
                ReminderUtil.restoreReminders(activity, AppDatabase.getDatabase(activity.applicationContext as DailyStarApplication))
            }
            2 -> {
                sp.edit().putBoolean("tts_announce_date", isChecked).apply()
                ReminderUtil.restoreReminders(activity, AppDatabase.getDatabase(activity.applicationContext as DailyStarApplication))
            }
            3 -> {
                sp.edit().putBoolean("tts_announce_weekday", isChecked).apply()
                ReminderUtil.restoreReminders(activity, AppDatabase.getDatabase(activity.applicationContext as DailyStarApplication))
            }
            4 -> {
                sp.edit().putBoolean("tts_announce_lunar", isChecked).apply()
                ReminderUtil.restoreReminders(activity, AppDatabase.getDatabase(activity.applicationContext as DailyStarApplication))
            }
            5 -> {
                sp.edit().putBoolean("alarm_vibrate", isChecked).apply()
                ReminderUtil.restoreReminders(activity, AppDatabase.getDatabase(activity.applicationContext as DailyStarApplication))
            }
            // Keep-alive switch
            else -> {
                sp.edit().putBoolean("keep_alive", isChecked).apply()
                // The keep-alive group is shown only when both this switch and the master reminder
                // switch are on.
                activity.binding.keepAliveGroup.visibility =
                    if (isChecked && activity.binding.reminderSwitch.isChecked) View.VISIBLE else View.GONE
                if (isChecked && !ToolbarUtils.hasNotificationPermission(activity)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.notificationPermissionLauncher.launch(
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    } else {
                        ToolbarUtils.openNotificationSettings(activity)
                    }
                    // The request is launched but its result isn't awaited. The switch is turned
                    // off and the stored value reset to false right away, and nothing here turns
                    // it back on after a later grant.
                    activity.binding.keepAliveSwitch.isChecked = false
                    sp.edit().putBoolean("keep_alive", false).apply()
                    activity.binding.keepAliveGroup.visibility = View.GONE
                    WidgetRefresher.refreshWidgets(activity.applicationContext)
                } else {
                    // Widgets are refreshed on both paths.
                    WidgetRefresher.refreshWidgets(activity.applicationContext)
                }
            }
        }
    }
}
