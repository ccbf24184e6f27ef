/*
 * Checks that scene detail, opened with a scene_id extra, shows the scene's title, description and
 * tasks. It also checks that deleting a task through selection mode removes it from both the
 * database and the list. The scene and two tasks are inserted on the IO dispatcher before the
 * activity is built, and each check polls until the loaded UI matches.
 */
package com.ixdarex.dailystarpro2.ui.scene

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.checkin.SceneRepository
import app.scene.work.TaskViewHolder
import com.ixdarex.dailystarpro2.ShellTestSupport
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Scene detail from its intent (scene_id): header and task list; deleting a task through selection mode. */
@RunWith(RobolectricTestRunner::class)
class SceneDetailActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun close() = ShellTestSupport.closeDatabase()

    @Test
    fun showsTheSceneAndDeletesATask() {
        val db = AppDatabase.getDatabase(app)
        val scene = runBlocking(Dispatchers.IO) {
            val id = SceneRepository(app, db).addSceneWithReward(1L, "Piano", "Practice daily", "")
            db.taskDao().insert(TaskEntity(sceneId = id, name = "Scales", icon = "study-book"))
            db.taskDao().insert(TaskEntity(sceneId = id, name = "Etude"))
            id
        }
        // Stored names are sorted, because the two tasks are inserted without a sort value and
        // their order is not under test.
        fun tasks() = runBlocking(Dispatchers.IO) { db.taskDao().findLatestByUser(scene) }.map { it.name }.sorted()
        val detail = Robolectric.buildActivity(SceneDetailActivity::class.java, Intent(app, SceneDetailActivity::class.java).putExtra("scene_id", scene)).setup().get()
        val recycler = detail.binding.recyclerView
        fun rows(): List<TaskViewHolder> {
            recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
            return (0 until recycler.adapter!!.itemCount).mapNotNull { recycler.findViewHolderForAdapterPosition(it) as TaskViewHolder? }
        }
        // Shown names are sorted for the same reason, so this matches the stored list even if row
        // order differs.
        fun names() = rows().map { (it.binding.dismissView as TextView).text.toString() }.sorted()
        // Waits on both the two rows and the title, so none of the assertions below reads a partly
        // loaded screen.
        ShellTestSupport.waitUntil { names().size == 2 && detail.binding.titleBar.title?.toString() == "Piano" }

        assertEquals("Practice daily", detail.binding.sceneDescription.text.toString())
        assertEquals(listOf("Etude", "Scales"), names())
        // Scales was stored with the icon key study-book, and the row shows that key as a glyph in
        // its icon text view.
        assertEquals("\uD83D\uDCDA", (rows().single { (it.binding.dismissView as TextView).text.toString() == "Scales" }.binding.dividerBottom as TextView).text.toString())

        // A long press starts selection with Scales ticked; the delete action asks for
        // confirmation, and the positive button carries it out.
        rows().single { (it.binding.dismissView as TextView).text.toString() == "Scales" }.itemView.performLongClick()
        detail.binding.deleteAction.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShellTestSupport.waitUntil { tasks() == listOf("Etude") && names() == listOf("Etude") }
    }
}
