/*
 * Tests the scene form: creating a scene from the main screen's drawer, editing one through
 * EditSceneActivity, rejecting a 51-character name, and asking for a scene when back is pressed
 * with none saved. Because the form ignores saves shortly after boot, each test advances the main
 * looper's clock two seconds before saving. Results are read from the database through scenes().
 */
package com.ixdarex.dailystarpro2.ui.scene

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CreateSceneActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    private fun open(): CreateSceneActivity {
        // The form ignores a save within a second of boot time (its double-tap guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // A scene_id of 0L opens the form for a new scene.
        return Robolectric.buildActivity(CreateSceneActivity::class.java, Intent(app, CreateSceneActivity::class.java).putExtra("scene_id", 0L)).setup().get()
    }

    /**
     * Unlike the other helpers, this one idles before every check and returns as soon as the
     * condition holds. It gives up after 100 rounds, about two seconds.
     */
    private fun settle(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    private fun scenes() = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(app).sceneDao().findAllByUser(1L) }

    @Test
    fun newSceneFromTheDrawerBecomesTheCurrentScene() {
        // A Work scene is created first so the main screen opens on an existing scene, and the new
        // one must then take over.
        runBlocking(Dispatchers.IO) { SceneRepository(app, AppDatabase.getDatabase(app)).getOrCreateScene(1, "Work", "focus") }
        ShellTestSupport.agreeToPrivacy()
        val main = ShellTestSupport.follow(ShellTestSupport.launchSplash(), MainActivity::class.java)
        main.findViewById<View>(R.id.drawer_action_add_scene).performClick()
        val activity = ShellTestSupport.follow(main, CreateSceneActivity::class.java)
        // The clock is advanced after the form has opened, so the save falls outside the guard
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.binding.presetSpinner.setSelection(5, false)
        activity.binding.customNameInput.setText("Piano")
        activity.binding.descriptionInput.setText("Practice daily")
        activity.binding.saveButton.performClick()
        settle { activity.isFinishing }

        // RESULT_OK is what the main screen receives. Its title switching to "Today - Piano" shows
        // it made the new scene current.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        ShellTestSupport.waitUntil { main.findViewById<TextView>(R.id.nav_menu_title).text.toString() == "Today - Piano" }
        val piano = scenes().single { it.name == "Piano" }
        // The new scene is expected to be the default one, with the icon "letter:" followed by the
        // first letter of its name.
        assertEquals(listOf("Practice daily", 1, "letter:P"), listOf(piano.description, piano.isDefault, piano.icon))
    }

    @Test
    fun editSceneOpensTheFormOnTheSceneAndUpdatesIt() {
        val id = runBlocking(Dispatchers.IO) { SceneRepository(app, AppDatabase.getDatabase(app)).addSceneWithReward(1L, "Piano", "Old", "sport-basketball") }
        val edit = Robolectric.buildActivity(EditSceneActivity::class.java, Intent(app, EditSceneActivity::class.java).putExtra("scene_id", id)).setup().get()
        // EditSceneActivity only forwards to CreateSceneActivity. The forwarded intent is reused
        // so the form receives the same extras.
        val form = shadowOf(edit).nextStartedActivity
        assertEquals(CreateSceneActivity::class.java.name, form.component?.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val activity = Robolectric.buildActivity(CreateSceneActivity::class.java, form).setup().get()
        // The form loads the existing scene asynchronously, so the test waits for the old
        // description before overwriting it.
        settle { activity.binding.descriptionInput.text.toString() == "Old" }
        activity.binding.descriptionInput.setText("New")
        activity.binding.saveButton.performClick()
        settle { activity.isFinishing }

        // Exactly one scene remains. Its name and icon are unchanged, and only the description is
        // updated.
        assertEquals(listOf(Triple("Piano", "New", "sport-basketball")), scenes().map { Triple(it.name, it.description, it.icon) })
    }

    @Test
    fun refusesANameOverFiftyCharacters() {
        val activity = open()
        activity.binding.presetSpinner.setSelection(5, false)
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.customNameInput.setText("x".repeat(51))
        activity.binding.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The error text is formatted with the limit 50, and 51 characters is one over it.
        assertEquals(app.getString(R.string.name_too_long, 50), activity.binding.nameLayout.error)
        assertFalse(activity.isFinishing)
        // A refused save writes nothing.
        assertTrue(scenes().isEmpty())
    }

    @Test
    fun backWithNoSceneAsksForOne() {
        val activity = open()
        // With no scene saved yet, back shows a dialog instead of closing the form.
        activity.onBackPressedDispatcher.onBackPressed()
        settle { ShadowDialog.getLatestDialog() != null }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(activity.isFinishing)
    }
}
