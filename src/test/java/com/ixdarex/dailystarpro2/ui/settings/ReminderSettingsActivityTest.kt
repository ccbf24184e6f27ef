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
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.alarm.ReminderUtil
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
        ShellTestSupport.remindersOn()
        runBlocking(Dispatchers.IO) {
            val db = AppDatabase.getDatabase(app)
            val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Brush teeth", executeTime = "08:00"))
            ReminderUtil.rescheduleInBackground(app, db)
        }
        assertTrue(alarms.scheduledAlarms.isNotEmpty())

        val activity = Robolectric.buildActivity(ReminderSettingsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.switch_reminder).performClick()

        assertFalse(settings.getBoolean("reminder_enabled", true))
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.reminder_controls).visibility)
    }

    @Test
    fun remindersOnAskForTheNotificationPermissionThenForTheBootStart() {
        val activity = Robolectric.buildActivity(ReminderSettingsActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.switch_reminder).performClick()
        assertFalse(settings.getBoolean("reminder_enabled", true))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.getBoolean("reminder_enabled", false))
        assertTrue(app.getSharedPreferences("dailystar_boot", Context.MODE_PRIVATE).getBoolean("boot_start_consent_v1", false))
    }

    @Test
    fun thePickedRingtoneIsStored() {
        val activity = Robolectric.buildActivity(ReminderSettingsActivity::class.java).setup().get()
        activity.ringtonePicker.launch(Intent(RingtoneManager.ACTION_RINGTONE_PICKER))
        val picked = Uri.parse("content://media/internal/audio/media/7")
        val shadow = shadowOf(activity)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked))
        assertEquals(picked.toString(), settings.getString("alarm_ringtone_uri", null))
    }
}
