/*
 * Loads StatisticsViewModel after two check-ins made today and checks the dashboard figures and
 * the trend chart, then switches the chart to check-in counts. The file also defines settle, the
 * wait that the statistics tests here use so that asynchronous loads reach the main looper.
 */
package app.statistics

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.checkin.CheckinRepository2
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatisticsViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun afterCheckinsTheDashboardCountsThemAndTheChartHasOneEntryADay() {
        val repo = CheckinRepository2(AppDatabase.getDatabase(app))
        runBlocking(Dispatchers.IO) {
            val db = AppDatabase.getDatabase(app)
            // The scene name has spaces around it, and sceneName is expected trimmed.
            val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = " Home ", isDefault = 1))
            val read = db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Read", addPoints = 5, addBadges = 1))
            val walk = db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Walk", addPoints = 3, addBadges = 0))
            // Both check-ins use the repository's own today, so they count as today's records.
            repo.checkIn(1, sceneId, read, repo.todayDate(), "", null)
            repo.checkIn(1, sceneId, walk, repo.todayDate(), "", null)
        }
        val vm = StatisticsViewModel(app)
        vm.loadInitial()
        settle { vm.trendChart.value.isNotEmpty() && !vm.isLoading.value }

        assertEquals("Home", vm.sceneName.value)
        // Daily figures: 5 + 3 = 8 points, 1 + 0 = 1 badge and 2 check-ins.
        assertEquals(8, vm.sceneRecord.value.dailyPoints)
        assertEquals(1, vm.sceneRecord.value.dailyBadges)
        assertEquals(2, vm.sceneRecord.value.dailyCheckins)
        assertEquals(2, vm.checkinHistory.value.size)
        // The default chart has 10 entries, one a day, and the last, today's, holds the 8 points.
        assertEquals(10, vm.trendChart.value.size)
        assertEquals(8f, vm.trendChart.value.last().value)

        // Switching to check-in counts over "10" leaves 10 entries, and today's value becomes the
        // 2 check-ins.
        vm.loadStats("checkin", "10")
        settle { vm.trendChart.value.last().value == 2f }
        assertEquals(10, vm.trendChart.value.size)
    }
}

/** Runs the main looper until the condition holds (Room answers on its own threads). */
fun settle(condition: () -> Boolean) {
    // Polls for up to 5 seconds, idling the main looper before each check so that posted results
    // arrive, and throws if the condition never holds.
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not reached")
}
