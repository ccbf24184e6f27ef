/*
 * Runs the app shell under Robolectric. openMain seeds a scene Work with a task Read, stores
 * privacy consent, starts the splash and builds MainActivity from the intent the splash starts.
 * Tests then switch tabs by clicking tab frames, swipe the calendar grid with raw touch events,
 * tap the month strip, check in from Home, refresh by pull, and return from the add-task form.
 * Views are looked up through the activity on every call, and waitUntil polls until asynchronous
 * loads show in them. closeDatabase runs after each test.
 */
package com.ixdarex.dailystarpro2

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.calendar.CalendarGridAdapter
import app.calendar.MonthStripAdapter
import app.checkin.CheckinRepository2
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.launchSplash
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The calendar's fling and month strip, and how the Calendar and Home tabs pick up changes made elsewhere. */
@RunWith(RobolectricTestRunner::class)
class CalendarRefreshTest {
    private val db get() = AppDatabase.getDatabase(app)
    /**
     * Read once per test, and every today check compares with it.
     */
    private val today = LocalDate.now()
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Set by openMain and used to add check-ins straight to the database.
     */
    private var sceneId = 0L

    @After
    fun tearDown() = closeDatabase()

    /** Scene "Work" with a task "Read"; consent stored as PrivacyAgreeClickListener does; MainActivity started from the splash. */
    private fun openMain() {
        // The data must exist before the splash starts, so the first Home load already lists Read.
        runBlocking(Dispatchers.IO) {
            sceneId = SceneRepository(app, db).getOrCreateScene(1, "Work", "focus").id
            db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Read", addPoints = 10))
        }
        ShellTestSupport.agreeToPrivacy()
        val splash = launchSplash()
        var next: Intent? = null
        // The splash starts MainActivity later, and that intent is used as it is to build the
        // activity.
        waitUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    private fun <T : View> view(id: Int) = main.get().findViewById<T>(id)

    /**
     * Only the rows the RecyclerView currently holds as child views.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private val grid get() = view<RecyclerView>(R.id.rv_calendar_grid)

    private fun openCalendarTab(): CalendarFragment {
        view<View>(R.id.tab_frame_1).performClick()
        // 42 cells are six rows of seven days, so the grid has been laid out.
        waitUntil { view<RecyclerView>(R.id.rv_calendar_grid)?.let { rows(it).size == 42 } == true }
        // Found from the grid view so tests can read the fragment's state, such as gridLaidOut.
        return FragmentManager.findFragment(grid)
    }

    /**
     * A month counts as shown once one of the adapter's in-month days is its first day.
     */
    private fun shows(month: YearMonth) = waitUntil { (grid.adapter as CalendarGridAdapter).days.any { !it.otherMonth && it.dateStr == month.atDay(1).toString() } }

    /**
     * Takes the first clickable cell whose description begins with today's day of month.
     */
    private fun todayCell() = rows(grid).first { it.isClickable && it.contentDescription.split(" ")[0] == "${today.dayOfMonth}" }

    /** A horizontal swipe across the grid, sent into the window as a finger would. */
    private fun swipe(dx: Float) {
        val at = IntArray(2).also { grid.getLocationInWindow(it) }
        // Starts half the distance back from the grid's centre, so the swipe is centred: for dx =
        // −200 the finger moves from centre + 100 to centre − 100.
        val x = at[0] + grid.width / 2f - dx / 2
        val y = at[1] + grid.height / 2f
        val t = SystemClock.uptimeMillis()
        val root = main.get().window.decorView
        // Down, a move halfway, then up at the full distance, 20 ms apart, sent to the decor view
        // so the window routes them as touches.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dx / 2, MotionEvent.ACTION_UP to dx)
            .forEachIndexed { i, (action, d) -> root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, x + d, y, 0)) }
    }

    @Test
    fun aFlingOnTheGridStepsTheMonth() {
        openMain()
        openCalendarTab()
        val now = YearMonth.now()
        shows(now)
        // A leftward swipe shows the next month; two rightward swipes step back two months to the
        // one before now.
        swipe(-200f)
        shows(now.plusMonths(1))
        swipe(200f)
        swipe(200f)
        shows(now.minusMonths(1))
    }

    @Test
    fun tappingAMonthInTheStripShowsItAndItsFirstDayOnTheCard() {
        openMain()
        val calendar = openCalendarTab()
        val strip = view<RecyclerView>(R.id.rv_month_strip)
        val next = YearMonth.now().plusMonths(1)
        val item = { rows(strip).firstOrNull { (strip.adapter as MonthStripAdapter).monthAt(strip.getChildAdapterPosition(it))?.let { m -> m.year == next.year && m.month == next.monthValue } == true } }
        // Waits for the next month's strip item and for gridLaidOut to be false before tapping.
        waitUntil { item() != null && !calendar.gridLaidOut }
        item()!!.performClick()
        shows(next)
        // The day card shows the month's first day in ISO form.
        waitUntil { view<TextView>(R.id.tv_day_date).text == next.atDay(1).toString() }
    }

    @Test
    fun calendarShowsACheckInMadeOnHomeAndPullToRefreshShowsOneMadeInTheDatabase() {
        openMain()
        openCalendarTab()
        // Before any check-in, today's cell reads open.
        waitUntil { todayCell().contentDescription.endsWith(app.getString(R.string.calendar_day_open)) }
        view<View>(R.id.tab_frame_0).performClick()
        val read = { view<RecyclerView>(R.id.rv_home_tasks)?.let { rows(it) }?.firstOrNull { it.findViewById<TextView>(R.id.task_title_text).text == "Read" } }
        waitUntil { read() != null }
        read()!!.findViewById<View>(R.id.task_check_button).performClick()
        // The tap saves asynchronously, so the log is confirmed in the database before going back
        // to the calendar.
        waitUntil { runBlocking(Dispatchers.IO) { db.checkinLogDao().findByUserAndDate(1, today.toString()) }.any { it.taskName == "Read" } }
        openCalendarTab()
        // Read alone gives partial, so the scene holds other tasks, which the block below checks
        // in.
        waitUntil { todayCell().contentDescription.endsWith(app.getString(R.string.calendar_day_partial)) }
        todayCell().performClick()
        val tasks = view<RecyclerView>(R.id.rv_day_tasks)
        waitUntil { rows(tasks).any { it.findViewById<TextView>(R.id.tv_row_name).text == "Read" && it.findViewById<TextView>(R.id.tv_row_status).text == app.getString(R.string.calendar_row_done) } }
        runBlocking(Dispatchers.IO) {
            // Checks in every other task of the scene straight in the database, so only a refresh
            // can show it.
            db.taskDao().findLatestByUser(sceneId).filter { it.name != "Read" }.forEach { CheckinRepository2(db).checkIn(1, sceneId, it.id, today.toString(), "", null) }
        }
        val swipe = view<SwipeRefreshLayout>(R.id.swipe_calendar)
        // The refresh listener is taken from SwipeRefreshLayout's private mListener field by
        // reflection and called, as a pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        swipe.isRefreshing = true
        listener.onRefresh()
        // The day must read fully done and the refresh indicator must be cleared.
        waitUntil { todayCell().contentDescription.endsWith(app.getString(R.string.calendar_day_done)) && !swipe.isRefreshing }
    }

    @Test
    fun homeReloadsOnResumeAfterTheAddTaskFormSavesATask() {
        openMain()
        val names = { view<RecyclerView>(R.id.rv_home_tasks)?.let { rows(it) }.orEmpty().map { it.findViewById<TextView>(R.id.task_title_text).text.toString() } }
        waitUntil { "Read" in names() }
        view<View>(R.id.card_add_task).performClick()
        // The form is built by hand from the started intent, and main is paused and stopped as if
        // the form covered it.
        val intent = shadowOf(main.get()).nextStartedActivity
        main.pause().stop()
        val form = Robolectric.buildActivity(CreateTaskActivity::class.java, intent).setup().get()
        form.binding.nameInput.setText("Swim")
        shadowOf(form).clickMenuItem(R.id.action_save)
        // Saving finishes the form.
        waitUntil { form.isFinishing }
        // Restarting and resuming main must reload Home, so Swim appears.
        main.restart().resume()
        waitUntil { "Swim" in names() }
    }
}
