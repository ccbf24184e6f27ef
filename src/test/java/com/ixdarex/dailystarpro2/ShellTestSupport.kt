package com.ixdarex.dailystarpro2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.alarm.ReminderUtil
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import java.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shared steps of the start-up tests: launching as the launcher does, and waiting for work. */
object ShellTestSupport {
    val app: Context get() = ApplicationProvider.getApplicationContext()

    /** The launcher's intent, as the home screen sends it. */
    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    fun launchSplash(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()

    /** Runs the main looper (and lets IO work finish) until [done] holds, for at most 10 s. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    /** Waits for [from] to start the next activity and builds that activity from its intent. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        var next: Intent? = null
        waitUntil { next = shadowOf(from).nextStartedActivity; next != null }
        assertNotNull(next)
        check(next!!.component!!.className == type.name) { "started ${next!!.component}" }
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, but every test has its own cache
     * folder: a test that shares forgets the roots an earlier test left there.
     */
    fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** The privacy consent exactly as the privacy dialog's agree button (PrivacyAgreeClickListener) stores it. */
    fun agreeToPrivacy() =
        app.getSharedPreferences("dailystar_legal", Context.MODE_PRIVATE).edit().putBoolean("privacy_terms_accepted_v1", true).apply()

    /** Reminders on, as the reminder settings switch stores it. */
    fun remindersOn() =
        app.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE).edit().putBoolean("reminder_enabled", true).apply()

    /** Waits for the reminder rescheduling that ReminderUtil launched in the background. */
    fun awaitReminderRescheduling() = runBlocking { ReminderUtil.scope.coroutineContext[Job]!!.children.forEach { it.join() } }

    /** SceneRepository's lock, shared by all its instances, that a Home fetch holds while it reads the active scene. */
    private val sceneLock get() = SceneRepository::class.java.getDeclaredField("checkinMutex").apply { isAccessible = true }.get(null) as Mutex

    /**
     * Waits for a Home fetch that holds the scene lock (its next step would be lost when the main looper is reset, and the
     * lock with it) and for background rescheduling, so neither uses the database as it closes.
     */
    fun closeDatabase() {
        waitUntil { !sceneLock.isLocked }
        awaitReminderRescheduling()
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }
}
