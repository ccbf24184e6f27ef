/*
 * Checks two flows from the launcher: a Home row's check button storing a check-in, and the
 * Calendar tab marking the checked day, opening its card and stepping months. openMainWithTask
 * seeds a "Read" task, optionally checks it in today through CheckinRepository2, stores consent
 * and follows the splash into MainActivity. Each test then polls views and the check-in log with
 * waitUntil until the expected state shows.
 */
package com.ixdarex.dailystarpro2

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkin.CheckinRepository2
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.follow
import com.ixdarex.dailystarpro2.ShellTestSupport.launchSplash
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeCalendarTabsTest {
    private val db get() = AppDatabase.getDatabase(app)
    /**
     * Fixed when the test class is built, so the seeded check-in and every assertion use the same
     * date.
     */
    private val today = LocalDate.now()

    @After
    fun tearDown() = closeDatabase()

    /** Scene "Work" (its three starter tasks) plus a task "Read"; consent stored as PrivacyAgreeClickListener stores it. */
    private fun openMainWithTask(checkedIn: Boolean): MainActivity {
        runBlocking(Dispatchers.IO) {
            val scene = SceneRepository(app, db).getOrCreateScene(1, "Work", "focus")
            val taskId = db.taskDao().insert(TaskEntity(sceneId = scene.id, name = "Read", addPoints = 10))
            // Stores today's check-in with an empty remark before any screen opens, so the
            // Calendar sees it on its first load.
            if (checkedIn) CheckinRepository2(db).checkIn(1, scene.id, taskId, today.toString(), "", null)
        }
        ShellTestSupport.agreeToPrivacy()
        return follow(launchSplash(), MainActivity::class.java)
    }

    /**
     * Only laid-out children are returned, so a row not bound on screen is not found.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun logsToday() = runBlocking(Dispatchers.IO) { db.checkinLogDao().findByUserAndDate(1, today.toString()) }

    @Test
    fun checkButtonOfAHomeRowStoresTheCheckInAndShowsTheRowDone() {
        val main = openMainWithTask(checkedIn = false)
        val list = main.findViewById<RecyclerView>(R.id.rv_home_tasks)
        // Waits for the Read row to be bound; read is a lambda so each call looks the row up again
        // after the list rebinds.
        waitUntil { rows(list).any { it.findViewById<TextView>(R.id.task_title_text).text == "Read" } }
        val read = { rows(list).first { it.findViewById<TextView>(R.id.task_title_text).text == "Read" } }
        read().findViewById<View>(R.id.task_check_button).performClick()
        // The check-in is confirmed in the database first, then the row's changed state: action
        // button hidden and check button no longer clickable.
        waitUntil { logsToday().any { it.taskName == "Read" } }
        waitUntil { read().findViewById<View>(R.id.task_action_button).visibility == View.GONE }
        waitUntil { !read().findViewById<View>(R.id.task_check_button).isClickable }
    }

    @Test
    fun calendarTabShowsTheCheckedDayItsCardAndStepsMonths() {
        val main = openMainWithTask(checkedIn = true)
        main.findViewById<View>(R.id.tab_frame_1).performClick()
        waitUntil { main.findViewById<RecyclerView>(R.id.rv_calendar_grid) != null }
        val grid = main.findViewById<RecyclerView>(R.id.rv_calendar_grid)
        // Both the adapter count and the laid-out children must reach 42, so rows sees every cell.
        waitUntil { grid.adapter?.itemCount == 42 && rows(grid).size == 42 }
        // One of the scene's four tasks is done today.
        val cell = { rows(grid).first { it.contentDescription == "${today.dayOfMonth} partly done" } }
        cell().performClick()
        val date = main.findViewById<TextView>(R.id.tv_day_date)
        waitUntil { main.findViewById<View>(R.id.card_day).visibility == View.VISIBLE && date.text.contains(today.dayOfMonth.toString()) }
        val tasks = main.findViewById<RecyclerView>(R.id.rv_day_tasks)
        waitUntil { rows(tasks).any { it.findViewById<TextView>(R.id.tv_row_name).text == "Read" } }
        val marks = { rows(grid).map { it.contentDescription.toString() } }
        // The current month's cell descriptions are kept to compare with after a step forward and
        // back.
        val month = marks()
        main.findViewById<View>(R.id.btn_next_month).performClick()
        // The next month has no check-ins, so no cell may end in "partly done", and its
        // descriptions must differ from this month's.
        waitUntil { marks() != month && rows(grid).none { it.contentDescription.endsWith("partly done") } }
        main.findViewById<View>(R.id.btn_prev_month).performClick()
        // Stepping back must restore exactly the same descriptions, cell by cell.
        waitUntil { marks() == month }
    }
}
