package com.ixdarex.dailystarpro2

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.follow
import com.ixdarex.dailystarpro2.ShellTestSupport.launchSplash
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.onboarding.OnboardingActivity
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
class StartFlowTest {
    @After
    fun tearDown() = closeDatabase()

    private fun privacyDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun freshInstallStopsAtThePrivacyDialog() {
        launchSplash()
        val dialog = privacyDialog()
        assertTrue(dialog.isShowing)
        val agree = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertFalse(agree.isEnabled)
        dialog.findViewById<MaterialCheckBox>(R.id.privacy_agree_check)!!.performClick()
        assertTrue(agree.isEnabled)
    }

    @Test
    fun exitInThePrivacyDialogLeavesTheApp() {
        val splash = launchSplash()
        privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { splash.isFinishing }
        assertFalse(app.getSharedPreferences("dailystar_legal", android.content.Context.MODE_PRIVATE).contains("privacy_terms_accepted_v1"))
    }

    @Test
    fun agreeingAndPickingAGoalOpensMainWithTheNewScene() {
        val splash = launchSplash()
        val dialog = privacyDialog()
        dialog.findViewById<MaterialCheckBox>(R.id.privacy_agree_check)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val onboarding = follow(splash, OnboardingActivity::class.java)
        onboarding.findViewById<android.view.View>(R.id.btn_study).performClick()
        val main = follow(onboarding, MainActivity::class.java)

        val list = main.findViewById<RecyclerView>(R.id.drawer_scenes_list)
        waitUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 }
        assertEquals("Study", list.getChildAt(0).findViewById<TextView>(R.id.drawer_row_name).text)
        waitUntil { main.findViewById<TextView>(R.id.nav_menu_title).text == "Today - Study" }
        val dao = AppDatabase.getDatabase(main).sceneDao()
        val scene = runBlocking { dao.findActiveByUser(1) }
        assertEquals("Study", scene.name)
        assertEquals(3, runBlocking { AppDatabase.getDatabase(main).taskDao().countByScene(scene.id) })
    }
}
