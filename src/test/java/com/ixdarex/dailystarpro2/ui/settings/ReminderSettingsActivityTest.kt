/*
 * Tests the reminder settings screen. One test checks that switching reminders off clears the
 * scheduled alarms. The other switches them on from the Settings tab, through the notification
 * permission request and a confirm dialog, before the choice is stored. Alarms are read through
 * the shadow AlarmManager and choices through the dailystar_settings preferences, both fetched
 * again on each access. The second test also clicks each option row, picks the first dialog item,
 * checks the stored value and the row's summary, and then drives the ringtone picker result. The
 * database is closed through ShellTestSupport after each test.
 */
package com.ixdarex.dailystarpro2.ui.settings

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import app.alarm.ReminderUtil
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReminderSettingsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val settings get() = app.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @After
    fun close() = ShellTestSupport.closeDatabase()

    @Test
    fun turningRemindersOffCancelsTheScheduledAlarms() {
        // Turns reminders on first, so the switch click below is a change from on to off.
        ShellTestSupport.remindersOn()
        runBlocking(Dispatchers.IO) {
            val db = AppDatabase.getDatabase(app)
            val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            // A task with an execute time gives the rescheduler something to set an alarm for.
            db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Brush teeth", executeTime = "08:00"))
            ReminderUtil.rescheduleInBackground(app, db)
        }
        // Precondition: at least one alarm exists, so the empty check after the click shows that
        // the click cancelled it.
        assertTrue(alarms.scheduledAlarms.isNotEmpty())

        val activity = Robolectric.buildActivity(ReminderSettingsActivity::class.java).setup().get()
        // The stored flag, the alarms and the hidden controls group are all checked straight after
        // the click, with no looper idling.
        activity.findViewById<View>(R.id.switch_reminder).performClick()

        assertFalse(settings.getBoolean("reminder_enabled", true))
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.reminder_controls).visibility)
    }

    @Test
    fun remindersTurnedOnFromSettingsShowOnTakeEachRowsChoiceAndTurnOffAgain() {
        runBlocking(Dispatchers.IO) {
            val scene = SceneRepository(app, AppDatabase.getDatabase(app)).getOrCreateScene(1, "Work", "focus")
            AppDatabase.getDatabase(app).taskDao().insert(TaskEntity(sceneId = scene.id, name = "Brush teeth", executeTime = "08:00"))
        }
        ShellTestSupport.agreeToPrivacy()
        // Launches from the splash screen as a real start does, so the reminder screen is reached
        // through the Settings tab's button.
        val main = ShellTestSupport.follow(ShellTestSupport.launchSplash(), MainActivity::class.java)
        main.findViewById<View>(R.id.tab_frame_4).performClick()
        // The tab's content appears asynchronously, so the test waits until the button is shown
        // before clicking.
        ShellTestSupport.waitUntil { main.findViewById<View>(R.id.btn_reminder_settings)?.isShown == true }
        main.findViewById<View>(R.id.btn_reminder_settings).performClick()
        val activity = ShellTestSupport.follow(main, ReminderSettingsActivity::class.java)
        val switch = activity.findViewById<SwitchCompat>(R.id.switch_reminder)
        switch.performClick()
        // Right after the click the flag still reads false, read with true as default, so nothing
        // is turned on yet; the activity has requested POST_NOTIFICATIONS instead.
        assertFalse(settings.getBoolean("reminder_enabled", true))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])

        // The permission is granted on the shadow app first, and then the request is answered by
        // calling onRequestPermissionsResult by hand; the positive button of the following dialog
        // confirms.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the work posted by the dialog click run before the stored flags are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.getBoolean("reminder_enabled", false))
        // Confirming also stores the boot-start consent flag.
        assertTrue(app.getSharedPreferences("dailystar_boot", Context.MODE_PRIVATE).getBoolean("boot_start_consent_v1", false))
        assertTrue(switch.isChecked)

        // Each row's dialog, its first choice: the stored value, and the row shows that choice.
        for ((row, key, value) in listOf(Triple(R.id.row_poll_interval, "reminder_poll_interval_sec", 10), Triple(R.id.row_ring_duration, "reminder_ring_duration_sec", 5),
                Triple(R.id.row_snooze_interval, "reminder_snooze_interval_min", 1), Triple(R.id.row_snooze_rounds, "reminder_snooze_max_rounds", 1), Triple(R.id.row_sound_mode, "alarm_sound_mode", "ringtone"))) {
            activity.findViewById<ViewGroup>(row).performClick()
            val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            // performItemClick picks item 0 the way a tap does; the Triple values are what item 0
            // must store, so reordering a choice list breaks this loop.
            list.performItemClick(list.adapter.getView(0, null, list), 0, list.adapter.getItemId(0))
            // settings.all returns typed values, so the interval keys must hold Ints and the sound
            // mode a String.
            assertEquals(value, settings.all[key])
            // The row's second child is read as its summary text; changing the child order in the
            // row layout breaks this check.
            assertEquals(list.adapter.getItem(0).toString(), (activity.findViewById<ViewGroup>(row).getChildAt(1) as TextView).text.toString())
        }
        // The ringtone row starts a picker for result, answered here with a media URI in
        // EXTRA_RINGTONE_PICKED_URI.
        activity.findViewById<View>(R.id.row_ringtone).performClick()
        val picked = Uri.parse("content://media/internal/audio/media/7")
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked))
        assertEquals(picked.toString(), settings.getString("alarm_ringtone_uri", null))
        // Backing out of the picker keeps the chosen sound.
        activity.findViewById<View>(R.id.row_ringtone).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(picked.toString(), settings.getString("alarm_ringtone_uri", null))

        // Rescheduling after the changes runs in the background; the test waits for it before
        // checking that alarms were set again.
        ShellTestSupport.awaitReminderRescheduling()
        assertTrue(alarms.scheduledAlarms.isNotEmpty())
        // Switching off again, now with the permission granted, stores false and clears the alarms
        // straight away.
        switch.performClick()
        assertFalse(settings.getBoolean("reminder_enabled", true))
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
