/*
 * Serves two activity result launchers on ReminderSettingsActivity, told apart by callbackId. 0
 * expects an ActivityResult from the ringtone picker; any other id expects a Boolean from the
 * notification permission request. The result is typed Any and cast in each branch, so a launcher
 * registered with the wrong id fails with a ClassCastException.
 */
package app.settings.handlers

import android.app.Activity
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.alarm.ReminderUtil
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.settings.ReminderSettingsActivity
import tls.WidgetRefresher

internal class RingtonePickerCallback(
    private val activity: ReminderSettingsActivity,
    private val callbackId: Int
) : ActivityResultCallback<Any> {

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onActivityResult(result: Any) {
        when (callbackId) {
            // Ringtone picker result
            0 -> {
                // A cancelled or failed pick leaves the stored ringtone unchanged.
                if ((result as ActivityResult).resultCode != Activity.RESULT_OK) return
                // API 33+ uses the typed getParcelableExtra; older versions use the deprecated
                // getParcelableExtra, hence the suppression.
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    (result as ActivityResult).data?.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri::class.java)
                } else {
                    (result as ActivityResult).data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                }
                // A missing extra or a null Uri is stored as an empty string.
                activity.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
                    .edit().putString("alarm_ringtone_uri", uri?.toString() ?: "").apply()
                activity.refreshRingtoneName()
                ReminderUtil.restoreReminders(activity, AppDatabase.getDatabase(activity.applicationContext as DailyStarApplication))
            }
            // Notification permission result
            else -> {
                val granted = result as Boolean
                // The cast runs first; after that, nothing else happens if the activity is
                // finishing.
                if (activity.isFinishing) return
                activity.refreshStatus()
                if (granted) {
                    // A marker set by the master reminder switch when permission was missing means
                    // reminders were being turned on. The marker is cleared and the boot-start
                    // dialog is shown now. Otherwise reminders are refreshed only if already
                    // enabled, and refreshStatus has already run even on denial.
                    if (activity.wasExactAlarmDenied) {
                        activity.wasExactAlarmDenied = false
                        val prefs = activity.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
                        activity.showBootStartDialog(prefs)
                    } else if (ReminderUtil.isReminderEnabled(activity)) {
                        ReminderUtil.refreshReminders(activity, AppDatabase.getDatabase(activity.applicationContext as DailyStarApplication))
                    }
                    WidgetRefresher.refreshWidgets(activity.applicationContext)
                }
            }
        }
    }

}
