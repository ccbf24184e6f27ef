/*
 * Drives the scene form end to end under Robolectric: a scene named Pool is stored, the form is
 * opened for its id, and the emoji button shows the icon picker dialog. A category tap and the
 * search text then narrow the grid to a single icon. Tapping that icon fills the form's preview,
 * and saving writes the icon key to the scene row. The main looper is idled after each UI step, so
 * queued work such as the dialog transaction has run before the next lookup.
 */
package com.ixdarex.dailystarpro2.ui.scene

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.common.IconPickerDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The scene form's emoji button opens the icon picker; a category, a search and a grid tap set the scene's icon. */
@RunWith(RobolectricTestRunner::class)
class IconPickerTest {
    @After
    fun tearDown() = closeDatabase()

    /**
     * Returns the view holder at a position. The list is idled, then measured and laid out at a
     * fixed 1080 by 1920 size first, because without a layout pass the list has no bound rows, the
     * lookup returns null and the !! fails.
     */
    private fun holder(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun pickingASportIconBySearchShowsItInTheFormAndSavesIt() {
        val db = AppDatabase.getDatabase(app)
        val id = runBlocking(Dispatchers.IO) { SceneRepository(app, db).addSceneWithReward(1L, "Pool", "", "") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val form = Robolectric.buildActivity(CreateSceneActivity::class.java, Intent(app, CreateSceneActivity::class.java).putExtra("scene_id", id)).setup().get()
        // Waiting for the stored name makes sure the form has loaded the scene before the picker
        // is used, so saving later updates this scene.
        waitUntil { form.getSceneName() == "Pool" }
        form.binding.emojiPicker.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker is found by the tag the form shows it under; the cast fails if another
        // fragment holds that tag.
        val picker = form.supportFragmentManager.findFragmentByTag("IconPickerDialog") as IconPickerDialogFragment
        val grid = picker.binding!!.iconGrid as RecyclerView

        // Position 2 of the category list is expected to be the sport category; the label is
        // lowercased, so the check ignores case.
        val sport = holder(picker.binding!!.categoryList as RecyclerView, 2).itemView
        assertEquals("sport", sport.findViewById<TextView>(R.id.tagName).text.toString().lowercase())
        sport.performClick()
        // The sport category plus the search text swi must leave exactly one icon in the grid.
        picker.binding!!.searchInput.setText("swi")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, grid.adapter!!.itemCount)
        holder(grid, 0).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The form previews the glyph, while the database stores the key sport-swim, so these two
        // assertions check two forms of the same choice.
        assertEquals("🏊", form.binding.emojiPreview.text.toString())
        form.binding.saveButton.performClick()
        // Waiting for isFinishing places the database read after the save path has run.
        waitUntil { form.isFinishing }
        assertEquals("sport-swim", runBlocking(Dispatchers.IO) { db.sceneDao().findById(id) }!!.icon)
    }
}
