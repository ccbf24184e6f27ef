/*
 * Checks that CheckinRepository2.checkIn writes a log row and adds to the user's rewards and to
 * the daily, weekly and monthly stats. It also checks that revokeCheckin takes one check-in's
 * share back. All database calls run in one blocking coroutine on the IO dispatcher, and the
 * database singleton is closed and cleared afterwards.
 */
package app.checkin

import android.content.Context
import androidx.test.core.app.ApplicationProvider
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

@RunWith(RobolectricTestRunner::class)
class CheckinRepository2Test {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun checkInStoresTheLogRewardsAndStatsAndRevokeTakesThemBack() = runBlocking(Dispatchers.IO) {
        val db = AppDatabase.getDatabase(app)
        val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
        val taskId = db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Read", addPoints = 5, addBadges = 1))
        val repo = CheckinRepository2(db)
        // 2021-01-03 lies in ISO week 53 of 2020.
        repo.checkIn(1, sceneId, taskId, "2021-01-03", "", null)
        // 2020-12-29 falls in the same week 53 but in another month and year, so the weekly count
        // reaches 2 while January 2021 keeps only 5 points.
        repo.checkIn(1, sceneId, taskId, "2020-12-29", "", null)

        // Returns the log row, with its status and id, for this task on 2021-01-03.
        val log = db.checkinLogDao().countByUserAndDateRange(1, sceneId, taskId, "2021-01-03")
        assertEquals("normal", log.status)
        // Two check-ins at 5 points each make 10 available.
        assertEquals(10, db.userRewardsDao().findByUserAndItem(1, sceneId).availablePoints)
        assertEquals(5, db.statsDao().findDailyStats(sceneId, "2021-01-03").points)
        assertEquals(2, db.statsDao().findWeeklyStats(sceneId, 2020, 53).checkinCount)
        assertEquals(5, db.statsDao().findMonthlyStats(sceneId, 2021, 1).points)

        // Revoking the 2021-01-03 log removes its 5 points and one weekly count; the 2020-12-29
        // check-in stays.
        repo.revokeCheckin(1, log.id)
        assertEquals(5, db.userRewardsDao().findByUserAndItem(1, sceneId).availablePoints)
        assertEquals(1, db.statsDao().findWeeklyStats(sceneId, 2020, 53).checkinCount)
    }
}
