/*
 * Exercises CalendarStateViewModel over the app database. Each test inserts a scene and a task on
 * the IO dispatcher, builds the view model, waits for its month to load and checks the per-day
 * data in tasksFlow. One test also feeds the loaded days to a CalendarGridAdapter in a laid-out
 * RecyclerView to read a cell's description. Another uses CheckinSubmitJob for make-up check-ins
 * on past days. The database singleton is closed and cleared after each test, so the next
 * getDatabase call does not reuse it.
 */
package app.calendar

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checkin.CheckinRepository2
import app.holiday.HolidayRepository
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class CalendarStateViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /**
     * Starts the load with refreshCheckins, then idles the main looper every 10 ms until tasksFlow
     * has days and loadingFlow is false. It gives up after 10 seconds without failing, leaving the
     * test's own assertions to report a load that never finished.
     */
    private fun CalendarStateViewModel.load() {
        refreshCheckins()
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while ((tasksFlow.value.isEmpty() || loadingFlow.value) && System.currentTimeMillis() < end)
    }

    @Test
    fun checkedInDayShowsDoneInTheGridAndListsTheTask() {
        val db = AppDatabase.getDatabase(app)
        val today = LocalDate.now().toString()
        runBlocking(Dispatchers.IO) {
            val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            val taskId = db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Read", addPoints = 5))
            CheckinRepository2(db).checkIn(1, sceneId, taskId, today, "", null)
        }
        val vm = CalendarStateViewModel(app)
        vm.load()

        // Exactly one in-month cell must carry today's date; otherMonth days from neighbouring
        // months are excluded.
        val day = vm.tasksFlow.value.single { it.dateStr == today && !it.otherMonth }
        assertTrue(day.allSlotsDone)
        assertEquals("Read", day.taskRows.single().taskName)
        // A check-in made on the day itself has status normal, as opposed to makeup.
        assertEquals("normal", day.taskRows.single().status)

        // Seven columns, measured at 1000 by 5000 so that the cell for today is laid out;
        // findViewByPosition only returns views that exist.
        val grid = RecyclerView(app).apply { layoutManager = GridLayoutManager(app, 7) }
        val adapter = CalendarGridAdapter(app) { }
        adapter.days = vm.tasksFlow.value
        grid.adapter = adapter
        FrameLayout(app).addView(grid)
        grid.measure(1000, 5000)
        grid.layout(0, 0, 1000, 5000)
        val cell = grid.layoutManager!!.findViewByPosition(vm.tasksFlow.value.indexOf(day))!!
        // The cell's accessibility description is the date followed by "all done".
        assertEquals("${day.date} all done", cell.contentDescription)
    }

    @Test
    fun onlyOpenRowsOfTheLastThreeDaysCanBeMadeUp() {
        val db = AppDatabase.getDatabase(app)
        runBlocking(Dispatchers.IO) {
            val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            // No check-in is made, so every row starts open.
            db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Read", icon = "study-book"))
        }
        val vm = CalendarStateViewModel(app)
        vm.load()
        val rows = vm.tasksFlow.value.first { !it.otherMonth }.taskRows
        runBlocking(Dispatchers.IO) {
            val twoDaysAgo = LocalDate.now().minusDays(2).toString()
            // Worked case: two days ago lies inside the three-day make-up window, so the open Read
            // row is returned. Four days ago lies outside it and today is no make-up day, so both
            // give empty lists.
            assertEquals("Read", vm.collectPendingTasks(twoDaysAgo, rows).single().taskName)
            assertTrue(vm.collectPendingTasks(LocalDate.now().minusDays(4).toString(), rows).isEmpty())
            assertTrue(vm.collectPendingTasks(LocalDate.now().toString(), rows).isEmpty())
        }
    }

    @Test
    fun makeUpOnAPastDayCreditsTheDiscountedPointsAndMarksTheRow() {
        val db = AppDatabase.getDatabase(app)
        val twoDaysAgo = LocalDate.now().minusDays(2)
        val taskId = runBlocking(Dispatchers.IO) {
            val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Read", addPoints = 10))
        }
        val vm = CalendarStateViewModel(app)
        // Set before load so that the month holding twoDaysAgo is the one loaded, even when it
        // falls in the previous month.
        vm.yearState.value = twoDaysAgo.year
        vm.monthState.value = twoDaysAgo.monthValue
        vm.load()
        // The remark " late " is stored trimmed, as the next assertion shows.
        runBlocking(Dispatchers.IO) { CheckinSubmitJob(vm, taskId, twoDaysAgo.toString(), " late ", null).run() }

        val row = vm.tasksFlow.value.single { it.dateStr == twoDaysAgo.toString() && !it.otherMonth }.taskRows.single()
        assertEquals("makeup" to "late", row.status to row.remark)
        // A task worth 10 points made up two days late credits 9.
        assertEquals(9, runBlocking(Dispatchers.IO) { db.userRewardsDao().findByUserAndItem(1, 1).availablePoints })

        // Five days back is outside the window, so the job posts a message instead of checking in.
        runBlocking(Dispatchers.IO) { CheckinSubmitJob(vm, taskId, LocalDate.now().minusDays(5).toString(), "", null).run() }
        assertEquals("Make-up is allowed for the last 3 days only", vm.messageFlow.value)
    }

    @Test
    fun holidaysComeFromTheShippedData() {
        val repo = HolidayRepository(app)
        // 2026-10-10 is a working day, which formatHoliday adds to the label; 2026-10-12 has no
        // entry.
        assertEquals("National Day", repo.getHoliday("2026-10-01")!!.name)
        assertEquals("National Day (working day)", HolidayRepository.formatHoliday(repo.getHoliday("2026-10-10")!!))
        assertNull(repo.getHoliday("2026-10-12"))
    }
}
