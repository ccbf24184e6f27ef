package com.ixdarex.dailystarpro2.alarm

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import app.alarm.ReminderUtil
import app.checkin.SceneRepository
import app.util.AppUtils
import app.work.ToolbarUtils
import androidx.test.core.app.ApplicationProvider
import com.ixdarex.dailystarpro2.ShellTestSupport
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import java.time.Duration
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.util.DataSource

/** The ring itself: several slots at once, the spoken reminder and the ringtone, silent mode. */
@RunWith(RobolectricTestRunner::class)
class AlarmRingingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db get() = AppDatabase.getDatabase(app)
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private val tomorrow = ReminderUtil.formatDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) })

    @After
    fun close() {
        closeDatabase()
        AlarmRingService.currentSlotKey = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Tasks at 08:00 (name to the reminder settings the task form stores, "" for the global ones), scheduled; their slot keys. */
    private fun schedule(vararg tasks: Pair<String, String>): List<String> {
        val ids = runBlocking(Dispatchers.IO) {
            val scene = SceneRepository(app, db).getOrCreateScene(1, "Work", "focus")
            tasks.map { (name, sound) ->
                db.taskDao().insert(TaskEntity(sceneId = scene.id, name = name, executeTime = "08:00",
                    reminderType = if (sound.isEmpty()) "global" else "custom", reminderSettings = sound))
            }
        }
        ShellTestSupport.remindersOn()
        runBlocking { ReminderUtil.rescheduleInBackground(app, db) }
        return ids.map { "${it}_0_08:00_$tomorrow" }
    }

    /** Fires the slot's RING alarm and hands the service the start the receiver asked for. */
    private fun ring(key: String, service: ServiceController<AlarmRingService>? = null): ServiceController<AlarmRingService> {
        alarms.fireAlarm(alarms.scheduledAlarms.first {
            val sent = shadowOf(it.operation).savedIntent
            sent.getStringExtra("slotKey") == key && sent.action!!.endsWith("ALARM_RING")
        })
        idle()
        val start = shadowOf(app).nextStartedService
        return service?.withIntent(start)?.startCommand(0, 2)
            ?: Robolectric.buildService(AlarmRingService::class.java, start).create().startCommand(0, 1)
    }

    /** Hands the running service every start asked for since (the close button asks twice: receiver and cancelSlot). */
    private fun deliver(service: ServiceController<AlarmRingService>) {
        while (true) service.withIntent(shadowOf(app).nextStartedService ?: return).startCommand(0, 3)
    }

    @Test
    fun twoSlotsRingTogetherAndRemovingOneRingsTheOtherUntilTheLastStopsTheService() {
        val (first, second) = schedule("Brush teeth" to "", "Feed cat" to "")
        val service = ring(first)
        ring(second, service)
        assertEquals(listOf(first, second), ToolbarUtils.getRingingSlots(app))
        assertEquals(2, notifications.size)

        // The close button of the ringing slot's notification: the other slot rings, its notification stays.
        notifications.single { it.extras.getString("android.text") == "Feed cat" }.actions.last().actionIntent.send()
        idle()
        deliver(service)
        assertEquals(first, AlarmRingService.currentSlotKey)
        assertEquals(listOf("Brush teeth"), notifications.map { it.extras.getString("android.text") })

        AppUtils.requestRemoveSlot(app, first)
        deliver(service)
        assertEquals(emptyList<String>(), ToolbarUtils.getRingingSlots(app))
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertNull(AlarmRingService.currentSlotKey)
        assertEquals(0, notifications.size)
    }

    /** The sound settings the task form stores with its custom reminder switch on. */
    private fun sound(mode: String, path: String = "") = """{"vibration":false,"soundMode":"$mode","soundPath":"$path","soundName":"",""" +
        """"tts_announce_time":false,"tts_announce_date":false,"tts_announce_weekday":false,"tts_announce_lunar":false}"""

    @Test
    fun aSpokenReminderSaysTheTaskAgainAfterEachUtteranceAndARingtoneTaskLoopsItsSound() {
        val (meds, wake) = schedule("Meds" to sound("tts"), "Wake up" to sound("ringtone", "content://media/internal/audio/media/7"))
        val service = ring(meds)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertTrue(tts.lastSpokenText, tts.lastSpokenText.contains("Meds"))
        // The utterance ends (TtsProgressListener.onDone); 2 s later the slot, still ringing, is said again.
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(2, tts.spokenTextList.size)

        var player: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ring(wake, service)
        assertTrue(tts.isShutdown)
        // No media provider runs here, so the picked tone can't be opened: the default alarm sound plays instead.
        assertEquals(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), shadowOf(player!!).dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player!!).state)
        assertTrue(player!!.isLooping)
    }

    @Test
    fun inSilentModeTheNotificationIsPostedButNothingPlays() {
        val key = schedule("Meds" to "").single()
        app.getSystemService(AudioManager::class.java).ringerMode = AudioManager.RINGER_MODE_SILENT
        ring(key)
        assertEquals("Meds", notifications.single().extras.getString("android.text"))
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }
}
