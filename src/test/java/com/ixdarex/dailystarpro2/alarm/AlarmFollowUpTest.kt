package com.ixdarex.dailystarpro2.alarm

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ReminderUtil
import app.checkin.SceneRepository
import app.work.ToolbarUtils
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.R
import androidx.test.core.app.ApplicationProvider
import com.ixdarex.dailystarpro2.ShellTestSupport
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** What follows a ring: the notification's tap, the full-screen alarm's buttons, the auto-snooze and the close. */
@RunWith(RobolectricTestRunner::class)
class AlarmFollowUpTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val db get() = AppDatabase.getDatabase(app)
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private val tomorrow = ReminderUtil.formatDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) })

    @After
    fun close() {
        closeDatabase()
        AlarmRingService.currentSlotKey = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The actions (last name part) of the alarms still set for the slot. */
    private fun alarmsOf(key: String) = alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent }
        .filter { it.getStringExtra("slotKey") == key }.map { it.action!!.substringAfterLast('.') }

    private fun fire(key: String, action: String) {
        alarms.fireAlarm(alarms.scheduledAlarms.first {
            val sent = shadowOf(it.operation).savedIntent
            sent.getStringExtra("slotKey") == key && sent.action!!.endsWith(action)
        })
        idle()
    }

    /** "Brush teeth" at 08:00 in the scene "Work": its slot of tomorrow is scheduled, its alarm fires, the service rings. */
    private fun ring(): Pair<String, ServiceController<AlarmRingService>> {
        val taskId = runBlocking(Dispatchers.IO) {
            val scene = SceneRepository(app, db).getOrCreateScene(1, "Work", "focus")
            db.taskDao().insert(TaskEntity(sceneId = scene.id, name = "Brush teeth", executeTime = "08:00"))
        }
        ShellTestSupport.remindersOn()
        runBlocking { ReminderUtil.rescheduleInBackground(app, db) }
        val key = "${taskId}_0_08:00_$tomorrow"
        fire(key, "ALARM_RING")
        val service = Robolectric.buildService(AlarmRingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        return key to service
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun checkingInFromTheNotificationWritesTheCheckInAndLeavesNoAlarmOfTheSlot() {
        val (key, service) = ring()
        assertEquals(listOf("ALARM_AUTO_SNOOZE"), alarmsOf(key))
        notifications.single().contentIntent.send()
        idle()
        // The tap asks the service to drop the ringing slot, then opens the task in the main screen.
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        ShellTestSupport.agreeToPrivacy()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // Opening the task selects the Home tab: a new Home takes the first one's place, maybe only after setup, and shows
        // the slot's day. So the row is read from the Home that navigation shows, once it shows that day.
        val home = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!.requireView() }
        val row = { rows(home().findViewById(R.id.rv_home_tasks)).firstOrNull { it.findViewById<TextView>(R.id.task_title_text).text == "Brush teeth" } }
        waitUntil { home().findViewById<TextView>(R.id.tv_date_label).text == app.getString(R.string.date_tomorrow) && row() != null }
        row()!!.findViewById<View>(R.id.task_check_button).performClick()
        // The Home list shows the slot's date, so the check-in is stored for it.
        val taskId = key.substringBefore('_').toLong()
        waitUntil { runBlocking(Dispatchers.IO) { db.checkinLogDao().findByDate(tomorrow) }.any { it.taskId == taskId } }
        assertEquals(emptyList<String>(), alarmsOf(key))
    }

    /** The intent of the full-screen alarm that the ring's notification carries. */
    private fun fullScreenIntent() = shadowOf(notifications.single().fullScreenIntent).savedIntent

    private fun screen(intent: Intent = fullScreenIntent()): AlarmFullScreenActivity =
        Robolectric.buildActivity(AlarmFullScreenActivity::class.java, intent).setup().get()

    private fun press(screen: AlarmFullScreenActivity, label: String) {
        val found = ArrayList<View>()
        screen.window.decorView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theFullScreenAlarmsButtonsSnoozeCloseAndOpenTheTask() {
        val key = ring().first
        val intent = fullScreenIntent()
        press(screen(intent), "Snooze")
        assertEquals(2, ToolbarUtils.loadSlot(app, key)!!.getInt("round"))
        assertEquals(listOf("ALARM_RING"), alarmsOf(key))

        press(screen(intent), "Close")
        assertNull(ToolbarUtils.loadSlot(app, key))
        assertEquals(emptyList<String>(), alarmsOf(key))

        press(screen(intent), "Check in")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(key, opened.getStringExtra("ds_open_slot_key"))
    }

    @Test
    fun aVolumeKeySilencesTheRingAndOpeningTheAppClosesTheAlarmScreen() {
        val (key, service) = ring()
        val screen = screen()
        assertTrue(screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        assertTrue(ToolbarUtils.loadSlot(app, key)!!.getBoolean("playbackSilenced"))
        assertEquals(app.getString(R.string.alarm_continue), notifications.single().extras.getString("android.subText"))
        assertFalse(screen.isFinishing)

        ShellTestSupport.agreeToPrivacy()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theAutoSnoozeEndsTheRingKeepsTheNotificationAndSetsTheNextRound() {
        val (key, service) = ring()
        fire(key, "ALARM_AUTO_SNOOZE")
        assertEquals(2, ToolbarUtils.loadSlot(app, key)!!.getInt("round"))
        assertEquals(listOf("ALARM_RING"), alarmsOf(key))
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        assertEquals("Brush teeth", notifications.single().extras.getString("android.text"))
        assertEquals(emptyList<String>(), ToolbarUtils.getRingingSlots(app))
    }
}
