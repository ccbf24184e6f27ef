/*
 * Tests the update check against a server object whose base URL is written into the app's settings
 * before each test and which is stopped after it. Each test sets or omits the latest release, runs
 * checkUpdate on the default CheckInHelper in a blocking coroutine, and compares the result: an
 * offer, Success(null) or Failure.
 */
package app.briefing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val server = StandInServer(0, null)

    @Before
    fun pointAtServer() {
        // Runs before every test; the query recorded by the server in newerReleaseIsOffered shows
        // that the check then reaches this server.
        app.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE).edit()
            .putString("update_base_url", server.baseUrl() + "/api/dailystarpro/").apply()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun newerReleaseIsOffered() {
        // Version code 30 is above the 29 that this build sends in its query, so an offer is
        // expected.
        server.setLatestRelease(30, "3.0", "Faster calendar", "http://127.0.0.1/dl/3.0.apk", true)
        val result = runBlocking { CheckInHelper.defaultInstance.checkUpdate(app) }
        assertEquals(HasUpdate(UpdateOffer("Faster calendar", "http://127.0.0.1/dl/3.0.apk", true)), result)
        // single() also fails if the check sent more than one request.
        assertEquals("app=DailyStarProAndroid&version=2.9&versioncode=29&channel=", server.updateQueries.single())
    }

    @Test
    fun sameOrNoReleaseOffersNothing() {
        assertEquals(Success(null), runBlocking { CheckInHelper.defaultInstance.checkUpdate(app) })
        // Version code 29 equals the build's own, so nothing is offered.
        server.setLatestRelease(29, "2.9", "This build", "http://127.0.0.1/dl/2.9.apk", false)
        assertEquals(Success(null), runBlocking { CheckInHelper.defaultInstance.checkUpdate(app) })
    }

    @Test
    fun unexpectedAnswersAreFailures() {
        assertEquals(Failure.INSTANCE, CheckInHelper.parseUpdate("{\"code\":500}"))
        assertEquals(Failure.INSTANCE, CheckInHelper.parseUpdate("<html>"))
        // With the server stopped no answer can come, and checkUpdate returns a Failure rather
        // than throwing.
        server.stop()
        assertTrue(runBlocking { CheckInHelper.defaultInstance.checkUpdate(app) } is Failure)
    }
}
