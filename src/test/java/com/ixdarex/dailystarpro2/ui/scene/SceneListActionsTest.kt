/*
 * Tests the scene list's card buttons, its selection mode, and exporting and importing scenes
 * through the clipboard and a document file. openList seeds two scenes for user 1: Morning,
 * through getOrCreateScene, with one task Read, and Evening, through addSceneWithReward. It then
 * builds SceneListActivity and returns it with a lookup that finds a card's binding by scene name.
 * That lookup idles the main looper and lays the list out on every call, so it reflects the latest
 * adapter state. In the export and import dialogs, position 1 is the clipboard and position 0 the
 * document picker.
 */
package com.ixdarex.dailystarpro2.ui.scene

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.checkin.SceneRepository
import app.scene.work.SceneCardViewHolder
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The scene list's card buttons and selection taps; exporting and importing scenes from its bar and menu. */
@RunWith(RobolectricTestRunner::class)
class SceneListActionsTest {
    @After
    fun tearDown() = closeDatabase()

    /**
     * A getter, so each access goes through AppDatabase.getDatabase rather than keeping an
     * instance between tests.
     */
    private val db get() = AppDatabase.getDatabase(app)
    private fun scenes() = runBlocking(Dispatchers.IO) { db.sceneDao().findAllByUser(1L) }

    /** Morning (current, with task Read) and Evening, listed in the scene list. */
    private fun openList(): Pair<SceneListActivity, (String) -> app.ui.binding.SceneCardBinding> {
        runBlocking(Dispatchers.IO) {
            val repo = SceneRepository(app, db)
            db.taskDao().insert(TaskEntity(sceneId = repo.getOrCreateScene(1, "Morning", "").id, name = "Read"))
            repo.addSceneWithReward(1L, "Evening", "", "")
        }
        val list = Robolectric.buildActivity(SceneListActivity::class.java, Intent(app, SceneListActivity::class.java)).setup().get()
        val recycler = list.binding.dividerBottom as RecyclerView
        // Finds the card whose name text matches. single throws if zero or several cards carry
        // that name, and the cast expects a bound SceneCardViewHolder at every position after the
        // layout.
        val row = { name: String ->
            shadowOf(Looper.getMainLooper()).idle(); recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
            (0 until recycler.adapter!!.itemCount).map { (recycler.findViewHolderForAdapterPosition(it) as SceneCardViewHolder).binding }
                .single { it.nameText.text.toString() == name }
        }
        // Both scenes must be in the adapter before any lookup runs.
        waitUntil { recycler.adapter!!.itemCount == 2 }
        return list to row
    }

    private fun choose(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, which, which.toLong())

    @Test
    fun cardButtonsOpenTheFormAndTheTasksAndInSelectionACardTapTogglesIt() {
        val (list, row) = openList()
        val evening = scenes().single { it.name == "Evening" }.id
        // editLayout starts CreateSceneActivity and deleteLayout starts SceneDetailActivity, each
        // with Evening's id as scene_id.
        row("Evening").editLayout.performClick()
        val form = shadowOf(list).nextStartedActivity
        assertEquals(CreateSceneActivity::class.java.name to evening, form.component!!.className to form.getLongExtra("scene_id", 0))
        row("Evening").deleteLayout.performClick()
        val tasks = shadowOf(list).nextStartedActivity
        assertEquals(SceneDetailActivity::class.java.name to evening, tasks.component!!.className to tasks.getLongExtra("scene_id", 0))

        // A long press on Morning enters selection with it ticked. Tapping Evening adds it (2 of
        // 2), and tapping Morning again unticks it (1 of 2).
        row("Morning").cardView.performLongClick()
        row("Evening").cardView.performClick()
        assertEquals(app.getString(2131886854, 2, 2), list.binding.statusText.text.toString())
        row("Morning").cardView.performClick()
        assertEquals(listOf(false, true), listOf(row("Morning").checkBox.isChecked, row("Evening").checkBox.isChecked))
        assertEquals(app.getString(2131886854, 1, 2), list.binding.statusText.text.toString())
        // Taps in selection mode start no activity and leave Morning as the current scene.
        assertEquals(null, shadowOf(list).nextStartedActivity)
        assertEquals(listOf(1, 0), scenes().map { it.isDefault })
    }

    @Test
    fun exportsTheSelectedSceneToTheClipboardImportsItBackAndSavesAllToAFile() {
        val (list, row) = openList()
        // The manage button enters selection mode; ticking Morning's check box selects just that
        // scene for the bar's export.
        list.findViewById<View>(R.id.btn_manage).performClick()
        row("Morning").checkBox.performClick()
        list.findViewById<View>(R.id.btn_manage_export).performClick()
        // The dialog title is read from the AppCompat alert title view, so the check confirms that
        // this is the export dialog before the clipboard item is chosen.
        assertEquals("Export", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        choose(1)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitUntil { clipboard.primaryClip?.getItemAt(0)?.text?.contains("Morning") == true }
        // One selected scene gives a one-element array.
        assertEquals(1, JSONArray(clipboard.primaryClip!!.getItemAt(0).text.toString()).length())

        list.findViewById<View>(R.id.btn_manage_cancel).performClick()
        list.findViewById<View>(R.id.btn_import).performClick()
        // Importing the clipboard adds a third scene. The newest id is the copy, and it must carry
        // the same task names as the oldest scene, Morning, including Read.
        choose(1)
        waitUntil { scenes().size == 3 && (list.binding.dividerBottom as RecyclerView).adapter!!.itemCount == 3 }
        val copy = scenes().maxByOrNull { it.id }!!
        assertEquals("Morning", copy.name)
        fun tasks(scene: Long) = runBlocking(Dispatchers.IO) { db.taskDao().findLatestByUser(scene) }.map { it.name }.sorted()
        assertEquals(tasks(scenes().minByOrNull { it.id }!!.id), tasks(copy.id))
        assertEquals(true, "Read" in tasks(copy.id))

        // The menu export, with no selection active, saves all three scenes. The output stream is
        // registered before the result arrives, so the written bytes go into the buffer.
        shadowOf(list).clickMenuItem(R.id.action_export_scenes)
        choose(0)
        val uri = Uri.parse("content://docs/scenes.json")
        val file = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(uri, file)
        val create = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
        // Toasts are reset so the wait below sees only the toast raised by this save, which must
        // be the export_saved text.
        ShadowToast.reset()
        shadowOf(list).receiveResult(create, Activity.RESULT_OK, Intent().setData(uri))
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.export_saved), ShadowToast.getTextOfLatestToast())
        assertEquals(3, JSONArray(file.toString("UTF-8")).length())
    }
}
