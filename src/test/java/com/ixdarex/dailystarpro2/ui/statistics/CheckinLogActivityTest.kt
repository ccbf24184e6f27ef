/*
 * Tests CheckinLogActivity, the list of a scene's check-in logs, opened either directly with
 * checkin_log_scene_id or from the statistics tab. The tests seed scenes, tasks and logs, then
 * wait on the RecyclerView's child or item count, since loading finishes after setup. They cover
 * the task spinner filter, paging by 50 with a load-more button, the from-date picker and the long
 * press that clears it, and revoking a row by long press and confirm. The database is closed after
 * each test.
 */
package com.ixdarex.dailystarpro2.ui.statistics

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkin.CheckinRepository2
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.follow
import com.ixdarex.dailystarpro2.ShellTestSupport.launchSplash
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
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

@RunWith(RobolectricTestRunner::class)
class CheckinLogActivityTest {
    @After
    fun tearDown() = closeDatabase()

    /**
     * Reads task names from the rows laid out now, sorted so the check does not depend on list
     * order; childCount counts laid-out views, not all adapter items.
     */
    private fun names(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_task).text.toString() }.sorted()

    @Test
    fun listsTheCheckinsAndFiltersByTask() {
        val db = AppDatabase.getDatabase(app)
        val sceneId = runBlocking(Dispatchers.IO) {
            val scene = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            val read = db.taskDao().insert(TaskEntity(sceneId = scene, name = "Read", addPoints = 5))
            val run = db.taskDao().insert(TaskEntity(sceneId = scene, name = "Run", addPoints = 3))
            // Three logs: two for Read on different days and one for Run, each row carrying its
            // taskName directly.
            for ((task, name, date) in listOf(Triple(read, "Read", "2024-05-01"), Triple(read, "Read", "2024-05-02"), Triple(run, "Run", "2024-05-02")))
                db.checkinLogDao().insert(CheckinLogEntity(userId = 1, sceneId = scene, taskId = task, targetDate = date, status = "normal", taskName = name))
            scene
        }
        val intent = Intent(app, CheckinLogActivity::class.java).putExtra("checkin_log_scene_id", sceneId)
        val log = Robolectric.buildActivity(CheckinLogActivity::class.java, intent).setup().get()
        val list = log.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for the three rows before reading them.
        waitUntil { list.childCount == 3 }
        assertEquals(listOf("Read", "Read", "Run"), names(list))
        val spinner = log.findViewById<Spinner>(R.id.spinner_task)
        // Waits until the spinner holds 3 entries and autoLoad reads false before choosing one.
        waitUntil { spinner.adapter?.count == 3 && !log.autoLoad }
        // Finds Run by value, not by a fixed position; first throws if it is absent.
        val runPosition = (0 until 3).first { spinner.adapter.getItem(it) == "Run" }
        spinner.setSelection(runPosition)
        // Only Run's single log remains after filtering.
        waitUntil { list.childCount == 1 }
        assertEquals(listOf("Run"), names(list))
    }

    @Test
    fun openedFromTheStatisticsTabItShows50RowsAndLoadMoreBringsTheRest() {
        val db = AppDatabase.getDatabase(app)
        runBlocking(Dispatchers.IO) {
            val scene = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            val read = db.taskDao().insert(TaskEntity(sceneId = scene, name = "Read", addPoints = 5))
            // 55 logs on distinct days: month is 1 + day / 28 and day of month is 1 + day % 28, so
            // day 27 gives month 1 day 28, day 28 gives month 2 day 1, and day 55 gives month 2
            // day 28.
            for (day in 1..55) db.checkinLogDao().insert(CheckinLogEntity(userId = 1, sceneId = scene, taskId = read,
                targetDate = "2024-%02d-%02d".format(1 + day / 28, 1 + day % 28), status = "normal", taskName = "Read"))
        }
        ShellTestSupport.agreeToPrivacy()
        val main = follow(launchSplash(), MainActivity::class.java)
        main.findViewById<View>(R.id.tab_frame_2).performClick()
        waitUntil { main.findViewById<View>(R.id.btn_view_checkin_log) != null }
        main.findViewById<View>(R.id.btn_view_checkin_log).performClick()
        val log = follow(main, CheckinLogActivity::class.java)
        val list = log.findViewById<RecyclerView>(R.id.recycler_view)
        val more = log.findViewById<View>(R.id.btn_load_more)
        // The first page holds 50 items, and the load-more button is shown because more remain.
        waitUntil { list.adapter!!.itemCount == 50 && more.visibility == View.VISIBLE }
        more.performClick()
        // The second page adds the last 5, after which the button is hidden.
        waitUntil { list.adapter!!.itemCount == 55 }
        assertEquals(View.GONE, more.visibility)
    }

    @Test
    fun theDatePickerFiltersALongPressClearsItAndALongPressedRowIsRevoked() {
        val db = AppDatabase.getDatabase(app)
        val repo = CheckinRepository2(db)
        val sceneId = runBlocking(Dispatchers.IO) {
            val scene = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            val read = db.taskDao().insert(TaskEntity(sceneId = scene, name = "Read", addPoints = 5))
            // Check-ins on three consecutive days, made through the repository.
            for (date in listOf("2024-05-01", "2024-05-02", "2024-05-03")) repo.checkIn(1, scene, read, date, "", null)
            scene
        }
        val intent = Intent(app, CheckinLogActivity::class.java).putExtra("checkin_log_scene_id", sceneId)
        val log = Robolectric.buildActivity(CheckinLogActivity::class.java, intent).setup().get()
        val list = log.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.childCount == 3 }
        val from = log.findViewById<TextView>(R.id.text_filter_from)
        from.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months count from zero, so 4 is the fifth month, matching the -05- in
        // the expected text.
        picker.updateDate(2024, 4, 2)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A from-date of the second day keeps the second and third check-ins, so the bound is
        // inclusive and two rows remain.
        waitUntil { list.childCount == 2 }
        assertEquals("2024-05-02", from.text.toString())
        // A long press clears the from-date: all three rows come back and the field shows its
        // placeholder string again.
        from.performLongClick()
        waitUntil { list.childCount == 3 }
        assertEquals(log.getString(R.string.checkin_log_date_from), from.text.toString())

        // Long-pressing the first laid-out row opens a confirm dialog, and its positive button
        // revokes that check-in.
        list.getChildAt(0).performLongClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { list.childCount == 2 }
        // Counting only rows whose status is normal tells the revoked one apart, whether or not
        // findLogs still returns it.
        val left = runBlocking(Dispatchers.IO) { db.checkinLogDao().findLogs(sceneId, 0) }
        assertEquals(2, left.count { it.status == "normal" })
    }
}
