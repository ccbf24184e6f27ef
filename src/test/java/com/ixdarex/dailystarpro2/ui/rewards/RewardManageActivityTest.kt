/*
 * Tests the reward management screen: deleting one reward from its row, selecting all and deleting
 * the selection, and exporting to the clipboard followed by an import. @Before seeds two rewards
 * through CheckinRepository and waits until both rows are shown, so each test starts with Cake and
 * Park listed.
 */
package com.ixdarex.dailystarpro2.ui.rewards

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checkin.CheckinRepository
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RewardManageActivityTest {
    private val db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext())
    private lateinit var activity: RewardManageActivity
    private lateinit var list: RecyclerView

    @Before
    fun start() {
        runBlocking(Dispatchers.IO) {
            // Cake costs 50 points and Park costs 2 badges.
            CheckinRepository(db).createRewardItem("Cake", "🍰", "points", 50, "A slice")
            CheckinRepository(db).createRewardItem("Park", "🌳", "badges", 2, "")
        }
        activity = Robolectric.buildActivity(RewardManageActivity::class.java).setup().get()
        list = activity.findViewById(R.id.recycler_view)
        // Rows are bound asynchronously. Without this wait, the tests could click on a list that
        // is still empty.
        settle { list.childCount == 2 }
    }

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    private fun settle(done: () -> Boolean) {
        repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
    }

    /**
     * Reads what getAll returns straight from the database, so the checks do not depend on the
     * screen alone.
     */
    private fun active(): List<RewardItemEntity> = runBlocking(Dispatchers.IO) { db.rewardItemDao().getAll() }

    /**
     * Clicks entry number item in the list of the most recent AlertDialog. The export and import
     * tests pass 1, the option that the clipboard check below relies on.
     */
    private fun choose(item: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, item, item.toLong())
    }

    @Test
    fun deleteOneRewardFromItsRow() {
        // Row 0 is Cake, the first reward created, so Park is left afterwards.
        list.getChildAt(0).findViewById<View>(R.id.manage_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { list.childCount == 1 }
        assertEquals(listOf("Park"), active().map { it.name })
    }

    @Test
    fun selectAllThenDeleteTheSelection() {
        shadowOf(activity).clickMenuItem(R.id.action_select)
        activity.findViewById<View>(R.id.row_select_all).performClick()
        // Select-all is reflected in the counter as "2 of 2 selected".
        assertEquals("2 of 2 selected", activity.findViewById<TextView>(R.id.manage_count).text.toString())
        activity.findViewById<View>(R.id.btn_manage_delete).performClick()
        settle { list.childCount == 0 }
        assertEquals(0, active().size)
    }

    @Test
    fun exportToTheClipboardThenImportAddsToTheCatalogue() {
        shadowOf(activity).clickMenuItem(R.id.action_export)
        choose(1)
        // The import reads from the clipboard, so it must wait until the export has placed a clip
        // there.
        settle { activity.getSystemService(android.content.ClipboardManager::class.java).hasPrimaryClip() }
        shadowOf(activity).clickMenuItem(R.id.action_import)
        choose(1)
        settle { list.childCount == 4 }
        // Import adds copies rather than replacing rows. Sorting by sort shows the originals
        // followed by the copies, so imported rows get higher sort values.
        assertEquals(listOf("Cake", "Park", "Cake", "Park"), active().sortedBy { it.sort }.map { it.name })
    }
}
