/*
 * These Robolectric tests exercise CrashReporter against a local test server, whose URL goes into
 * the crash_base_url setting. The first test crashes, checks that a pending report exists and that
 * the earlier handler was called, installs again as on the next start, and expects one upload with
 * the listed fields. The second test runs the upload task with reports turned off and expects
 * nothing sent. @After stops the server and restores the process-wide handler.
 */
package app.briefing

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixdarex.dailystarpro2.ShellTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CrashReportTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = StandInServer(0, null)
    /**
     * install replaces this process-wide handler, so it is saved here and put back in stop.
     */
    private val systemHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun consentAndServer() {
        ShellTestSupport.agreeToPrivacy()
        // Uploads go to whatever base URL this setting holds, which here is the test server.
        app.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE).edit()
            .putString("crash_base_url", server.baseUrl()).apply()
    }

    @After
    fun stop() {
        server.stop()
        Thread.setDefaultUncaughtExceptionHandler(systemHandler)
    }

    @Test
    fun crashIsRecordedThenUploadedOnTheNextStart() {
        var chained: Throwable? = null
        // This recorder is installed before CrashReporter, so the assertSame below proves the
        // reporter forwards the crash to the handler it replaced.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> chained = e }
        CrashReporter.install(app)
        val crash = IllegalStateException("boom")
        // Calling the handler directly records the crash without ending the test thread.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        assertSame(crash, chained)
        assertTrue(CrashReporter.hasPendingReport(app))

        // A second install acts as the next app start, which finds the pending report.
        CrashReporter.install(app)
        // Advancing the main looper by 3 s runs work that install posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val deadline = System.currentTimeMillis() + 10_000
        // The upload finishes on another thread. The loop polls every 50 ms for up to 10 s until a
        // report has arrived and the pending flag is cleared.
        while ((server.crashReports.isEmpty() || CrashReporter.hasPendingReport(app)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }

        // single() fails on zero reports or on more than one.
        val report = server.crashReports.single()
        assertEquals("DailyStarProAndroid", report["app"])
        assertEquals("DailyStarProAndroid", report["header.app"])
        assertEquals("android_pending", report["type"])
        assertEquals("2.9", report["version"])
        assertTrue(report["subject"]!!.startsWith("DailyStarPro crash "))
        assertTrue(report["message"]!!.contains("exception=java.lang.IllegalStateException\nmessage=boom\n"))
        assertTrue(report["files.filename"]!!.startsWith("DailyStarPro_crash_"))
        assertTrue(report["files"]!!.contains("detail:\nthread="))
        assertFalse(CrashReporter.hasPendingReport(app))
    }

    @Test
    fun nothingIsSentWhenTheUserTurnedReportsOff() {
        // "x" stands as a pending report while automatic reports are switched off.
        CrashReporter.getPrefs(app).edit().putString("crash_upload.pending", "x").putBoolean("auto_crash_report_enabled", false).apply()
        CrashUploadTask(app, 1).run()
        assertTrue(server.crashReports.isEmpty())
        // The report remains pending, so it can still be sent once reports are allowed.
        assertTrue(CrashReporter.hasPendingReport(app))
    }
}
