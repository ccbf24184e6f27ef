/*
 * Drives the Calendar tab of the app as started from the launcher, under Robolectric, with a
 * seeded scene and task. openCalendar seeds the database, stores consent, follows the splash into
 * MainActivity and opens the tab. It then keeps the CalendarFragment's root view in page, which
 * grid, text and the cell helpers read from afterwards. One test picks a month in the year/month
 * dialog and reads the day card's holiday line. The other makes up a task from a past day's card
 * and checks both the stored log and the row it produces.
 */
package com.ixdarex.dailystarpro2

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarGridAdapter
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.follow
import com.ixdarex.dailystarpro2.ShellTestSupport.launchSplash
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Jobs of the Calendar tab reached from the launcher: the year/month picker, holidays on the day card, make-up. */
@RunWith(RobolectricTestRunner::class)
class CalendarTabJobsTest {
    /**
     * A getter, not a stored value, so each access goes through getDatabase again instead of
     * holding the instance that the teardown closes.
     */
    private val db get() = AppDatabase.getDatabase(app)
    private lateinit var page: View
    private val grid get() = page.findViewById<RecyclerView>(R.id.rv_calendar_grid)

    @After
    fun tearDown() = closeDatabase()

    /** Scene "Work" with a task "Read"; consent stored as PrivacyAgreeClickListener does; the Calendar tab open. */
    private fun openCalendar() {
        runBlocking(Dispatchers.IO) {
            val scene = SceneRepository(app, db).getOrCreateScene(1, "Work", "focus")
            db.taskDao().insert(TaskEntity(sceneId = scene.id, name = "Read", addPoints = 10))
        }
        ShellTestSupport.agreeToPrivacy()
        val main = follow(launchSplash(), MainActivity::class.java)
        main.findViewById<View>(R.id.tab_frame_1).performClick()
        // Waits until the grid exists and has laid out all 42 cells, so the fragment below can be
        // found from it.
        waitUntil { main.findViewById<RecyclerView>(R.id.rv_calendar_grid)?.let { it.childCount == 42 } == true }
        // Finds the CalendarFragment that owns the grid and keeps its root view; page is lateinit
        // and every helper reads it, so this must run before any of them.
        page = FragmentManager.findFragment<CalendarFragment>(main.findViewById(R.id.rv_calendar_grid)).requireView()
    }

    /** Taps the cell of [date] once the grid shows its month. */
    private fun tapDay(date: LocalDate) {
        val day = date.dayOfMonth
        // Waits for the adapter to hold the date as a day of the shown month, so the search below
        // never matches a cell left from the month shown before.
        waitUntil { (grid.adapter as CalendarGridAdapter).days.any { !it.otherMonth && it.dateStr == date.toString() } }
        // A cell's content description starts with its day number, e.g. "17 partly done" splits to
        // "17"; only clickable cells count, so a non-clickable cell with the same number is passed
        // over.
        waitUntil { cells().any { it.isClickable && it.contentDescription.split(" ")[0] == "$day" } }
        cells().first { it.isClickable && it.contentDescription.split(" ")[0] == "$day" }.performClick()
    }

    private fun cells() = (0 until grid.childCount).map { grid.getChildAt(it) }

    private fun text(id: Int) = page.findViewById<TextView>(id)

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Waits until the latest dialog is a different object from [old] and is showing, so a dialog
     * still on screen from the step before is not taken for the new one.
     */
    private fun newDialog(old: Any?) = waitUntil { ShadowDialog.getLatestDialog().let { it !== old && it?.isShowing == true } }

    @Test
    fun pickerJumpsToTheMonthAndTheDayCardShowsThatDaysHoliday() {
        openCalendar()
        // A long press on the month strip opens the year/month picker dialog.
        page.findViewById<View>(R.id.rv_month_strip).performLongClick()
        dialog().findViewById<NumberPicker>(R.id.picker_year)!!.value = 2026
        dialog().findViewById<NumberPicker>(R.id.picker_month)!!.value = 2
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tapDay(LocalDate.of(2026, 2, 17))
        waitUntil { text(R.id.tv_day_date).text == "2026-02-17" }
        waitUntil { text(R.id.tv_day_holiday).visibility == View.VISIBLE }
        assertEquals("Spring Festival", text(R.id.tv_day_holiday).text.toString())
        // Stepping to the next month moves the day card to that month's first day, which has no
        // holiday line.
        page.findViewById<View>(R.id.btn_next_month).performClick()
        waitUntil { text(R.id.tv_day_date).text == "2026-03-01" }
        waitUntil { text(R.id.tv_day_holiday).visibility == View.GONE }
    }

    @Test
    fun makeUpFromAPastDaysCard() {
        openCalendar()
        val day = LocalDate.now().minusDays(2)
        // Two days back can fall in the previous month, e.g. when today is the 1st, so the grid is
        // stepped back once before the cell is tapped.
        if (day.monthValue != LocalDate.now().monthValue) page.findViewById<View>(R.id.btn_prev_month).performClick()
        tapDay(day)
        waitUntil { text(R.id.tv_day_date).text == day.toString() && page.findViewById<View>(R.id.btn_makeup).visibility == View.VISIBLE }
        val before = ShadowDialog.getLatestDialog()
        page.findViewById<View>(R.id.btn_makeup).performClick()
        newDialog(before)
        val picker = dialog()
        // Picks the single picker entry whose text ends with the task name; single fails if none
        // or several match.
        val read = (0 until picker.listView.adapter.count).single { picker.listView.adapter.getItem(it).toString().endsWith("Read") }
        picker.listView.performItemClick(null, read, 0)
        // The picker is passed as old, so this waits for the remark dialog that replaces it.
        newDialog(picker)
        // The remark dialog's only EditText is found among the touchable views of its window.
        dialog().window!!.decorView.touchables.filterIsInstance<EditText>().single().setText("late")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val logs = { runBlocking(Dispatchers.IO) { db.checkinLogDao().findByUserAndDate(1, day.toString()) } }
        waitUntil { logs().any { it.taskName == "Read" && it.status == "makeup" && it.remark == "late" } }
        val rows = page.findViewById<RecyclerView>(R.id.rv_day_tasks)
        waitUntil { (0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(R.id.tv_row_remark).text.contains("late") } }
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tv_row_remark).text.contains("late") }
        // The row's time text must equal characters 11 to 15 of the check-in time stored for the
        // made-up log.
        assertEquals(logs().single { it.remark == "late" }.checkinTime!!.substring(11, 16), row.findViewById<TextView>(R.id.tv_row_time).text.toString())
    }
}
