/*
 * Tests the Settings tab of MainActivity as reached from the splash screen. A language choice must
 * be stored and applied as the app locale, and the check-in sound switch must keep its value
 * across a new launch. openSettingsTab seeds one scene and privacy consent, launches, picks the
 * fourth bottom-bar frame and waits until the language row is shown. Choices live in
 * dailystar_settings, and the database is closed after each test.
 */
package com.ixdarex.dailystarpro2.ui.settings

import android.app.LocaleManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.follow
import com.ixdarex.dailystarpro2.ShellTestSupport.launchSplash
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    private val settings get() = app.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)

    @After
    fun tearDown() = closeDatabase()

    /** The main screen with the Settings tab picked in the bottom bar (one scene, consent stored as the agree button does). */
    private fun openSettingsTab(): MainActivity {
        // Seeds a scene through the repository before the app launches.
        runBlocking(Dispatchers.IO) { SceneRepository(app, AppDatabase.getDatabase(app)).getOrCreateScene(1, "Work", "focus") }
        ShellTestSupport.agreeToPrivacy()
        val main = follow(launchSplash(), MainActivity::class.java)
        main.findViewById<View>(R.id.tab_frame_4).performClick()
        waitUntil { main.findViewById<View>(R.id.row_language)?.isShown == true }
        return main
    }

    @Test
    fun choosingALanguageStoresItAndAppliesThatLocale() {
        val main = openSettingsTab()
        main.findViewById<View>(R.id.row_language).performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Finds the list position by its label rather than a fixed index; first throws if no item
        // reads Japanese.
        val japanese = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "Japanese" }
        list.performItemClick(list.adapter.getView(japanese, null, list), japanese, list.adapter.getItemId(japanese))
        // The value is stored asynchronously after the click, so the test waits for the key before
        // checking the locale.
        waitUntil { settings.getString("language", null) == "ja" }
        // LocaleManager's per-app locales must hold exactly the chosen tag.
        assertEquals("ja", app.getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags())
        assertEquals("Japanese", main.findViewById<TextView>(R.id.tv_language).text.toString())
    }

    @Test
    fun theCheckInSoundSwitchPersists() {
        val sound = openSettingsTab().findViewById<SwitchCompat>(R.id.switch_success_sound)
        // The switch is off on a fresh start.
        assertFalse(sound.isChecked)
        sound.performClick()
        assertTrue(settings.getBoolean("checkin_success_sound", false))
        // Closing the database lets the second openSettingsTab open it again; the preferences are
        // not cleared, so the new switch must read true from them.
        closeDatabase()
        val again = openSettingsTab().findViewById<SwitchCompat>(R.id.switch_success_sound)
        assertTrue(again.isChecked)
    }
}
