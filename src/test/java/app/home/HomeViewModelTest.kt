/*
 * Drives HomeViewModel through one day's list. homeOn loads the scene for a date, adds a task
 * worth 10 points and one badge, then reloads the check-in items, all on the IO dispatcher. Tests
 * then check in, toggle ignore or make up a past day, and read the row state and the user's
 * available points from the database. The database is opened when the test class is built, and it
 * is closed and cleared after each test.
 */
package app.home

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = AppDatabase.getDatabase(app)

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /** The Home list of the day, with one task "Read" worth 10 points. */
    private fun homeOn(date: LocalDate): HomeViewModel {
        val vm = HomeViewModel(app)
        runBlocking(Dispatchers.IO) {
            // Must run first because the task needs currentScene's id, and loadCheckinItems must
            // follow the insert to list the task.
            vm.loadTodayScene(date.toString())
            db.taskDao().insert(TaskEntity(sceneId = vm.currentScene.value!!.id, name = "Read", addPoints = 10, addBadges = 1))
            vm.loadCheckinItems()
        }
        return vm
    }

    /**
     * single() fails if the list holds no Read row or more than one.
     */
    private fun HomeViewModel.read() = checkinItems.value.single { it.task.name == "Read" }

    /**
     * Null when no rewards row exists yet for user 1 and item 1.
     */
    private fun points() = runBlocking(Dispatchers.IO) { db.userRewardsDao().findByUserAndItem(1, 1)?.availablePoints }

    @Test
    fun checkInCreditsThePointsAndShowsTheRowDone() {
        val vm = homeOn(LocalDate.now())
        val row = vm.read()
        runBlocking(Dispatchers.IO) {
            // Called with the date the view model last viewed and the row's own slot index.
            checkInScene(vm, row, vm.currentScene.value!!, row.task.id, vm.lastViewedDate.value, row.instanceSlotIndex)
        }
        assertTrue(vm.read().isCompleted)
        assertEquals(10, points())
        // A completed check-in also raises showReward.
        assertTrue(vm.showReward.value)
    }

    @Test
    fun ignoreAndUndoIgnore() {
        val vm = homeOn(LocalDate.now())
        val taskId = vm.read().task.id
        // The first toggle sets ignored and the second clears it; after each call the main looper
        // is idled for up to 5 seconds until the row shows the expected state.
        for (expected in listOf(true, false)) {
            vm.toggleCheckin(taskId, null)
            val end = System.currentTimeMillis() + 5000
            while (vm.read().isIgnored != expected && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals(expected, vm.read().isIgnored)
        }
        // Ignoring and undoing it never mark the row completed.
        assertFalse(vm.read().isCompleted)
    }

    @Test
    fun makeUpOnAPastDateCreditsTheDiscountedReward() {
        val vm = homeOn(LocalDate.now().minusDays(2))
        val row = vm.read()
        val preview = vm.computeReward(row.task.id, null)!!
        // Two days back, the 10-point task previews at 9 after the discount.
        assertEquals(2 to 9, preview.daysPast to preview.pointsAfterDiscount)
        runBlocking(Dispatchers.IO) {
            // Makes up the past day with the remark late.
            vm.checkInTask(vm.currentScene.value!!, row, row.task.id, vm.lastViewedDate.value, null, "late")
        }
        val done = vm.read()
        assertTrue(done.isCompleted && done.hasMakeup)
        assertEquals(9, points())
        // Once the row is done there is no preview left.
        assertEquals(null, vm.computeReward(row.task.id, null))
    }
}
