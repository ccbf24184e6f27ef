/*
 * Checks MainActivity's shell as reached from the launcher: the title per tab and after a
 * data-change signal, the drawer and back handling, and scene switching from the drawer. It also
 * covers the privacy link, which opens a legal page served by a local LegalPagesServer. Scenes are
 * seeded through a SceneRepository built in setUp. Every test but the privacy one stores consent
 * before following the splash into MainActivity.
 */
package com.ixdarex.dailystarpro2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.checkin.SceneRepository
import app.home2.HomeFlows
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.follow
import com.ixdarex.dailystarpro2.ShellTestSupport.launchSplash
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import com.ixdarex.dailystarpro2.ui.legal.LegalDocumentWebViewActivity
import java.net.URL
import kotlinx.coroutines.runBlocking
import legalserver.LegalPagesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    /**
     * Rebuilt before each test, as the database it wraps is closed and cleared after each.
     */
    private lateinit var repository: SceneRepository

    @Before
    fun setUp() {
        repository = SceneRepository(app, AppDatabase.getDatabase(app))
    }

    @After
    fun tearDown() = closeDatabase()

    private fun openMain(): MainActivity {
        // With consent stored, the splash goes on to MainActivity, which follow requires.
        ShellTestSupport.agreeToPrivacy()
        return follow(launchSplash(), MainActivity::class.java)
    }

    /** Draws the window once: the drawer's slide advances as it is drawn. */
    private fun drawFrame(main: MainActivity) {
        val decor = main.window.decorView
        // Draws onto a bitmap the size of the window; called inside waitUntil so each poll moves
        // the drawer further.
        decor.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888)))
    }

    private fun title(main: MainActivity) = main.findViewById<TextView>(R.id.nav_menu_title).text.toString()

    @Test
    fun tabsChangeTheTitle() {
        runBlocking { repository.getOrCreateScene(1, "Work", "focus") }
        val main = openMain()
        // Home's title joins "Today - " and the active scene's name.
        waitUntil { title(main) == "Today - Work" }
        main.findViewById<android.view.View>(R.id.tab_frame_1).performClick()
        waitUntil { title(main) == "Calendar" }
        main.findViewById<android.view.View>(R.id.tab_frame_3).performClick()
        waitUntil { title(main) == "Rewards" }
        main.findViewById<android.view.View>(R.id.tab_frame_0).performClick()
        waitUntil { title(main) == "Today - Work" }
    }

    @Test
    fun aDataChangeSignalRefreshesTheTitle() {
        val scene = runBlocking { repository.getOrCreateScene(1, "Work", "focus") }
        val main = openMain()
        waitUntil { title(main) == "Today - Work" }
        // Renames the scene in the database behind the screen's back.
        runBlocking { AppDatabase.getDatabase(app).sceneDao().update(scene.copy(name = "Homework")) }
        // The emit on the shared flow is the signal under test; the title is expected to change
        // only after it.
        HomeFlows.defaultFlow.tryEmit(Unit)
        waitUntil { title(main) == "Today - Homework" }
    }

    @Test
    fun menuOpensTheDrawerAndBackClosesItFirst() {
        runBlocking { repository.getOrCreateScene(1, "Work", "focus") }
        val main = openMain()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_root)
        main.findViewById<android.view.View>(R.id.nav_menu_area).performClick()
        // Opening slides, so frames are drawn until the drawer reports open.
        waitUntil { drawFrame(main); drawer.isDrawerOpen(GravityCompat.START) }
        // Back with the drawer open closes the drawer; the activity must not finish.
        main.onBackPressedDispatcher.onBackPressed()
        waitUntil { drawFrame(main); !drawer.isDrawerOpen(GravityCompat.START) }
        assertFalse(main.isFinishing)
    }

    /** The task names the Home list shows. */
    private fun homeTasks(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rv_home_tasks).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.task_title_text).text.toString() }
    }

    private fun pickInDrawer(main: MainActivity, name: String) {
        val list = main.findViewById<RecyclerView>(R.id.drawer_scenes_list)
        // Waits for both seeded scenes' rows before picking one by name.
        waitUntil { list.childCount == 2 }
        (0 until 2).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.drawer_row_name).text == name }.performClick()
    }

    @Test
    fun pickingAnotherSceneInTheDrawerMakesItCurrentAndHomeShowsItsTasks() {
        val db = AppDatabase.getDatabase(app)
        val first = runBlocking { repository.getOrCreateScene(1, "Work", "focus") }
        // Returns the new scene's id, used directly as the task's sceneId and in the active-scene
        // check.
        val second = runBlocking { repository.addSceneWithReward(1, "Sport", "", "") }
        runBlocking {
            db.taskDao().insert(TaskEntity(sceneId = first.id, name = "Read"))
            db.taskDao().insert(TaskEntity(sceneId = second, name = "Run"))
        }
        val main = openMain()
        waitUntil { "Read" in homeTasks(main) }
        pickInDrawer(main, "Sport")
        // Picking a scene in the drawer makes it the user's active scene in the database.
        waitUntil { runBlocking { db.sceneDao().findActiveByUser(1)?.id } == second }
        waitUntil { title(main) == "Today - Sport" }
        // Home then shows only the picked scene's tasks.
        waitUntil { homeTasks(main) == listOf("Run") }
        pickInDrawer(main, "Work")
        waitUntil { homeTasks(main).let { "Read" in it && "Run" !in it } }
    }

    @Test
    fun privacyLinkOpensTheLegalPageFromTheConfiguredServer() {
        // use closes the server when the block ends, pass or fail.
        LegalPagesServer(0).use { server ->
            app.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE).edit()
                .putString("legal_base_url", server.baseUrl()).apply()
            // Without consent stored, the splash shows the privacy dialog, whose link opens the
            // legal page.
            val splash = launchSplash()
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.privacy_link_privacy)!!.performClick()
            val legal = follow(splash, LegalDocumentWebViewActivity::class.java)
            // The URL the WebView was asked to load, read from its shadow.
            val url = shadowOf(legal.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
            val uri = Uri.parse(url)
            // The page comes from the base URL stored above, on the loopback host, with the
            // language as a query parameter.
            assertEquals("127.0.0.1", uri.host)
            assertEquals("en", uri.getQueryParameter("lang"))
            assertEquals("Privacy policy", legal.supportActionBar!!.title)
            // Fetches the URL over HTTP, so the server must really serve the privacy page.
            assertTrue(URL(url).readText().contains("<h1>Privacy policy</h1>"))
        }
    }
}
