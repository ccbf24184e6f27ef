/*
 * Checks that the Settings tab's check-update row queries the server for the latest release and
 * shows an offer dialog for a newer one. The server's address is written to dailystar_settings
 * under update_base_url before launch, so the app's update query reaches it. The test waits for
 * the dialog whose message is the release text and then checks its two buttons. After the test the
 * server is stopped and the database is closed.
 */
package com.ixdarex.dailystarpro2.ui.settings

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.ShellTestSupport
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.follow
import com.ixdarex.dailystarpro2.ShellTestSupport.launchSplash
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class UpdateOfferTest {
    private val server = StandInServer(0, null)

    @After
    fun stop() {
        server.stop()
        closeDatabase()
    }

    @Test
    fun newerReleaseShowsTheOffer() {
        // The third argument is the text the offer's message must show.
        server.setLatestRelease(30, "3.0", "Faster calendar", "http://127.0.0.1/dl/3.0.apk", false)
        app.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE).edit()
            .putString("update_base_url", server.baseUrl() + "/api/dailystarpro/").apply()
        runBlocking(Dispatchers.IO) { SceneRepository(app, AppDatabase.getDatabase(app)).getOrCreateScene(1, "Work", "focus") }
        ShellTestSupport.agreeToPrivacy()
        val main = follow(launchSplash(), MainActivity::class.java)
        main.findViewById<android.view.View>(R.id.tab_frame_4).performClick()
        waitUntil { main.findViewById<android.view.View>(R.id.row_check_update)?.isShown == true }
        main.findViewById<android.view.View>(R.id.row_check_update).performClick()

        var offer: AlertDialog? = null
        // The check finishes after the click, so the test polls the latest dialog; the as? cast
        // skips any dialog that is not an AlertDialog or shows another message.
        waitUntil { offer = ShadowDialog.getLatestDialog() as? AlertDialog; offer?.findViewById<TextView>(android.R.id.message)?.text == "Faster calendar" }
        // Exactly one query reached the server, so the single click made one request.
        assertEquals(1, server.updateQueries.size)
        assertEquals("Download", offer!!.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertEquals("Later", offer!!.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
    }
}
