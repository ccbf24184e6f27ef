/*
 * Covers scene detail's add buttons, row buttons, selection bar and task export and import,
 * against a real database under Robolectric. Each test first calls open, which stores the scene
 * Piano with three sorted tasks and waits until the list shows them. open also sets the shared
 * fields scene and detail, so every helper depends on it having run. The row helpers lay the list
 * out at a fixed size before reading holders, and choose answers the latest list dialog by
 * position. In these tests position 0 of the export and import dialogs takes the document-picker
 * path and position 1 the clipboard path.
 */
package com.ixdarex.dailystarpro2.ui.scene

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.checkin.SceneRepository
import app.scene.work.TaskViewHolder
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity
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
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Scene detail's add/edit buttons, selecting and deleting tasks, exporting and importing its tasks. */
@RunWith(RobolectricTestRunner::class)
class SceneDetailActionsTest {
    @After
    fun tearDown() = closeDatabase()

    /**
     * A getter rather than a stored value, so every access goes through AppDatabase.getDatabase
     * instead of keeping an instance between tests.
     */
    private val db get() = AppDatabase.getDatabase(app)
    private var scene = 0L
    private lateinit var detail: SceneDetailActivity
    /**
     * Stored tasks, queried with the scene id; where names are compared as lists, the order the
     * query returns matters.
     */
    private fun stored() = runBlocking(Dispatchers.IO) { db.taskDao().findLatestByUser(scene) }
    /**
     * Returns holders for each adapter position after a fixed-size layout. mapNotNull drops
     * positions that have no bound holder, so the result can be shorter than itemCount.
     */
    private fun rows(): List<TaskViewHolder> {
        val recycler = detail.binding.recyclerView
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.adapter!!.itemCount).mapNotNull { recycler.findViewHolderForAdapterPosition(it) as TaskViewHolder? }
    }
    /**
     * Task names as displayed, read from each row's text view in adapter order.
     */
    private fun shown() = rows().map { (it.binding.dismissView as TextView).text.toString() }
    /**
     * Clicks item which in the latest AlertDialog's list; the cast fails if the latest dialog is
     * not an AlertDialog.
     */
    private fun choose(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, which, which.toLong())

    /** Scene Piano with Scales, Etude, Sonata, opened as the scene list opens it. */
    private fun open() {
        scene = runBlocking(Dispatchers.IO) {
            val id = SceneRepository(app, db).addSceneWithReward(1L, "Piano", "", "")
            // sort follows the list index, 0 to 2, which gives the expected shown order Scales,
            // Etude, Sonata.
            listOf("Scales", "Etude", "Sonata").forEachIndexed { i, name -> db.taskDao().insert(TaskEntity(sceneId = id, name = name, sort = i)) }
            id
        }
        detail = Robolectric.buildActivity(SceneDetailActivity::class.java, Intent(app, SceneDetailActivity::class.java).putExtra("scene_id", scene)).setup().get()
        waitUntil { shown() == listOf("Scales", "Etude", "Sonata") }
    }

    @Test
    fun addButtonsAndTheRowButtonsStartTheTaskFormAndTheStatistics() {
        open()
        // Pops the next started intent and returns its class name, scene_id and task_id, each read
        // with a default of -1. The new-task buttons pass task id 0 explicitly, so the 0L expected
        // below is a real extra, not the default.
        fun next() = shadowOf(detail).nextStartedActivity.let { Triple(it.component!!.className, it.getLongExtra("scene_id", -1), it.getLongExtra("task_id", -1)) }
        val etude = stored().single { it.name == "Etude" }.id
        detail.findViewById<View>(R.id.btn_new_task).performClick()
        assertEquals(Triple(CreateTaskActivity::class.java.name, scene, 0L), next())
        detail.findViewById<View>(R.id.fab_add_task).performClick()
        assertEquals(Triple(CreateTaskActivity::class.java.name, scene, 0L), next())
        // Row 1 is Etude: its icon opens the task form for that task, and its expand button opens
        // its statistics, both carrying the scene and task ids.
        rows()[1].binding.iconView.performClick()
        assertEquals(Triple(CreateTaskActivity::class.java.name, scene, etude), next())
        rows()[1].binding.expandButton.performClick()
        assertEquals(Triple(ItemStatsActivity::class.java.name, scene, etude), next())
    }

    @Test
    fun selectAllThenUntickOneAndDeleteRemovesTheOthers() {
        open()
        // Selection mode, entered from the menu, shows the selection bar; select all then ticks
        // all three rows.
        shadowOf(detail).clickMenuItem(R.id.action_select_tasks)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.bar_selection).visibility)
        detail.findViewById<View>(R.id.row_select_all).performClick()
        // The count string is formatted with the selected and total counts: 3 of 3 after select
        // all, and 2 of 3 once the middle row is unticked.
        assertEquals(app.getString(2131887110, 3, 3), detail.binding.selectionCountText.text.toString())
        // In selection mode a row tap toggles its check box instead of opening the task.
        rows()[1].itemView.performClick()
        assertEquals(listOf(true, false, true), rows().map { it.binding.checkBox.isChecked })
        assertEquals(app.getString(2131887110, 2, 3), detail.binding.selectionCountText.text.toString())
        detail.findViewById<View>(R.id.btn_manage_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming deletes the two rows still ticked, Scales and Sonata, so only Etude remains
        // stored and shown. The bar hides because selection mode ends.
        waitUntil { stored().map { it.name } == listOf("Etude") && shown() == listOf("Etude") }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.bar_selection).visibility)
    }

    @Test
    fun copiesTheTasksOrTheSelectedToTheClipboardAndImportsThemBack() {
        open()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Parses the clip as a JSON array and takes task.name from each element; it returns null
        // while the clipboard is empty, which keeps the wait polling.
        fun clipNames() = clipboard.primaryClip?.getItemAt(0)?.text?.let { t -> JSONArray(t.toString()).let { a -> (0 until a.length()).map { a.getJSONObject(it).getJSONObject("task").getString("name") } } }
        shadowOf(detail).clickMenuItem(R.id.action_export_tasks)
        // Exporting to the clipboard with no selection copies all three tasks, in order.
        choose(1)
        waitUntil { clipNames() == listOf("Scales", "Etude", "Sonata") }

        // A long press enters selection mode with that row, Sonata, ticked, so the bar's export
        // copies only that task.
        rows()[2].itemView.performLongClick()
        detail.findViewById<View>(R.id.btn_manage_export).performClick()
        choose(1)
        waitUntil { clipNames() == listOf("Sonata") }

        detail.findViewById<View>(R.id.btn_manage_cancel).performClick()
        // Importing the clipboard adds a copy of Sonata, giving four tasks. Names are compared
        // sorted because the copy's position is not asserted; the last check then only requires
        // the shown order to equal the stored order.
        detail.findViewById<View>(R.id.btn_sel_import).performClick()
        choose(1)
        waitUntil { stored().size == 4 && shown().size == 4 }
        assertEquals(listOf("Etude", "Scales", "Sonata", "Sonata"), stored().map { it.name }.sorted())
        assertEquals(stored().map { it.name }, shown())
    }

    @Test
    fun savesAllOrTheSelectedTasksToAFileAndImportsAFile() {
        open()
        shadowOf(detail).clickMenuItem(R.id.action_export_tasks)
        choose(0)
        val out = Uri.parse("content://docs/tasks.json")
        val file = ByteArrayOutputStream()
        // The output stream is registered before the document result arrives, so the write through
        // the content resolver goes into the in-memory buffer.
        shadowOf(app.contentResolver).registerOutputStream(out, file)
        val create = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
        // Returning RESULT_OK with the chosen Uri triggers the write. The test polls until bytes
        // appear, then expects a three-element array.
        shadowOf(detail).receiveResult(create, Activity.RESULT_OK, Intent().setData(out))
        waitUntil { file.size() > 0 }
        assertEquals(3, JSONArray(file.toString("UTF-8")).length())

        rows()[0].itemView.performLongClick()
        detail.findViewById<View>(R.id.btn_manage_export).performClick()
        choose(0)
        val one = Uri.parse("content://docs/one.json")
        val oneFile = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(one, oneFile)
        shadowOf(detail).receiveResult(shadowOf(detail).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(one))
        // Exporting a selection writes one task and also ends selection mode, so the wait covers
        // both.
        waitUntil { oneFile.size() > 0 && !detail.selectionMode }
        // Row 0 is Scales, so the single element's task.name must be Scales.
        assertEquals("Scales", JSONArray(oneFile.toString("UTF-8")).let { assertEquals(1, it.length()); it.getJSONObject(0).getJSONObject("task").getString("name") })

        shadowOf(detail).clickMenuItem(R.id.action_import_tasks)
        choose(0)
        val input = Uri.parse("content://docs/more.json")
        // A one-element payload whose task fields sit under task, as in the exported elements read
        // above.
        val json = """[{"version":1,"type":"task","task":{"name":"Arpeggio","add_points":2}}]"""
        shadowOf(app.contentResolver).registerInputStream(input, ByteArrayInputStream(json.toByteArray()))
        val pick = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, Intent().setData(input))
        waitUntil { stored().any { it.name == "Arpeggio" } && "Arpeggio" in shown() }
        // add_points from the JSON must be stored as addPoints 2.
        assertEquals(2, stored().single { it.name == "Arpeggio" }.addPoints)
    }
}
