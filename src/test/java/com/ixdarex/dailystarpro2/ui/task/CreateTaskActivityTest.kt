/*
 * Drives the task form the way the scene screen opens it, with a scene_id extra and a task_id
 * extra. First it opens with task_id 0 to create a task: it fills the fields, saves through the
 * menu item, and checks the RESULT_OK result and the stored row. Then it reopens the form with the
 * saved id, waits for the stored values to load, edits them and confirms the dialog. Finally it
 * reads the row back by id to check the update.
 */
package com.ixdarex.dailystarpro2.ui.task

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The task form as the scene screen opens it (extras scene_id and task_id): create, then edit. */
@RunWith(RobolectricTestRunner::class)
class CreateTaskActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun close() {
        // Nulling INSTANCE after closing makes the next getDatabase build a new database instead
        // of handing back the closed one.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /**
     * Idles the main looper up to 100 times, sleeping 20 ms between tries, so the wait lasts about
     * 2 seconds at most. The sleeps give work on other threads time to finish. On timeout it
     * returns silently, and the assertions after it then fail.
     */
    private fun settle(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so binding can be used as soon
     * as this returns.
     */
    private fun open(sceneId: Long, taskId: Long): CreateTaskActivity {
        val intent = Intent(app, CreateTaskActivity::class.java).putExtra("scene_id", sceneId).putExtra("task_id", taskId)
        return Robolectric.buildActivity(CreateTaskActivity::class.java, intent).setup().get()
    }

    /**
     * The lookup runs on Dispatchers.IO and blocks, because it is a database read.
     */
    private fun task(id: Long) = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(app).taskDao().findById(id) }

    @Test
    fun newTaskIsSavedAndEditingLoadsAndUpdatesIt() {
        val scene = runBlocking(Dispatchers.IO) { SceneRepository(app, AppDatabase.getDatabase(app)).getOrCreateScene(1, "Work", "focus") }
        val form = open(scene.id, 0L)
        // A new task has no icon, so there is nothing to clear.
        assertEquals(View.GONE, form.binding.iconClear.visibility)
        form.binding.nameInput.setText("Read")
        form.binding.descriptionInput.setText("Ten pages")
        form.binding.pointsInput.setText("20")
        // Index 3 of the cycle spinner is stored as "weekly", as the assertion below shows.
        form.binding.cycleSpinner.setSelection(3, false)
        // The first weekly chip becomes weeklyDays [0] in cycleConfig.
        form.binding.weeklyChips.getChildAt(0).performClick()
        shadowOf(form).clickMenuItem(R.id.action_save)
        settle { form.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // single picks the one row named Read. It fails if the save stored none or more than one.
        val saved = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(app).taskDao().findLatestByUser(scene.id) }.single { it.name == "Read" }
        assertEquals(listOf("Read", "Ten pages", 20, "weekly", "{\"weeklyDays\":[0]}"),
            listOf(saved.name, saved.description, saved.addPoints, saved.executeCycle, saved.cycleConfig))

        val edit = open(scene.id, saved.id)
        // The form fills in the saved values only after setup, so the name is compared only once
        // isTaskLoaded turns true.
        settle { edit.isTaskLoaded }
        assertEquals("Read", edit.binding.nameInput.text.toString())
        edit.binding.descriptionInput.setText("Twenty pages")
        shadowOf(edit).clickMenuItem(R.id.action_save)
        // An edit is saved only after the confirm dialog.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { edit.isFinishing }

        // settle returns even if it times out, so the finish is asserted here.
        assertTrue(edit.isFinishing)
        assertEquals("Twenty pages", task(saved.id)?.description)
    }
}
