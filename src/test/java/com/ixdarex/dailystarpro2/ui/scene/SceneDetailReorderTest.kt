/*
 * Checks that moving a task in scene detail's selection mode stores the new order, and that
 * cancelling selection brings back the normal controls. Instead of simulating touch gestures, the
 * test builds the app's ReorderTouchCallback for the activity. It then calls onMove and clearView
 * directly, the two steps a drag goes through. Three tasks with sort 0 to 2 give a known starting
 * order.
 */
package com.ixdarex.dailystarpro2.ui.scene

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.checkin.SceneRepository
import app.rewards.ReorderTouchCallback
import app.scene.work.TaskViewHolder
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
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

/** Dragging a task in scene detail's selection mode (through the app's drag callback) stores the new order. */
@RunWith(RobolectricTestRunner::class)
class SceneDetailReorderTest {
    @After
    fun tearDown() = closeDatabase()

    @Test
    fun aDraggedTaskKeepsItsNewPlaceAndLeavingSelectionShowsTheAddButton() {
        val db = AppDatabase.getDatabase(app)
        val scene = runBlocking(Dispatchers.IO) {
            val id = SceneRepository(app, db).addSceneWithReward(1L, "Piano", "", "")
            listOf("Scales", "Etude", "Sonata").forEachIndexed { i, name -> db.taskDao().insert(TaskEntity(sceneId = id, name = name, sort = i)) }
            id
        }
        fun stored() = runBlocking(Dispatchers.IO) { db.taskDao().findLatestByUser(scene) }.map { it.name }
        val detail = Robolectric.buildActivity(SceneDetailActivity::class.java, Intent(app, SceneDetailActivity::class.java).putExtra("scene_id", scene)).setup().get()
        val recycler = detail.binding.recyclerView
        fun rows(): List<TaskViewHolder> {
            recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
            return (0 until recycler.adapter!!.itemCount).mapNotNull { recycler.findViewHolderForAdapterPosition(it) as TaskViewHolder? }
        }
        fun shown() = rows().map { (it.binding.dismissView as TextView).text.toString() }
        waitUntil { shown() == listOf("Scales", "Etude", "Sonata") }

        // Dragging is exercised in selection mode, which a long press on the first row enters.
        rows()[0].itemView.performLongClick()
        val drag = ReorderTouchCallback(detail, 1)
        assertEquals(true, drag.isLongPressDragEnabled)
        // onMove from row 0 to row 2 must report the move as accepted; moving Scales to the end
        // gives Etude, Sonata, Scales.
        assertEquals(true, drag.onMove(recycler, rows()[0], rows()[2]))
        // The order is checked only after clearView, the callback an ItemTouchHelper calls when a
        // drag ends.
        drag.clearView(recycler, rows()[2])
        // Both the stored and the shown order must match the new order, so the adapter and the
        // database agree.
        waitUntil { stored() == listOf("Etude", "Sonata", "Scales") && shown() == stored() }

        // Cancelling selection hides the selection bar and brings back the add button.
        detail.findViewById<View>(R.id.btn_manage_cancel).performClick()
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.fab_add_task).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.bar_selection).visibility)
    }
}
