/*
 * Tests the reward shop over the app database. exchangeReward is checked against a balance of 80
 * points, and catalogue items are exported and imported again through BackupRepository. Each test
 * runs as one blocking coroutine on the IO dispatcher, and the database singleton is closed and
 * cleared afterwards.
 */
package app.rewards

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.checkin.BackupRepository
import app.checkin.CheckinRepository
import app.checkin.Outcome
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.UserRewardsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardRulesTest {
    private val db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext<Context>())

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun redeemLowersTheBalanceAndLogsOnlyWhenThereIsEnough() = runBlocking(Dispatchers.IO) {
        // Seeds 80 points for user 1 in scene 7, which every exchange below uses.
        db.userRewardsDao().insert(UserRewardsEntity(userId = 1, sceneId = 7, totalPoints = 80, availablePoints = 80))
        val repo = CheckinRepository(db)
        val cake = repo.createRewardItem("Cake", "🍰", "points", 50, "A slice")
        val badgeToy = repo.createRewardItem("Toy", "🧸", "badges", 1, "")

        // 80 covers the 50-point cake and leaves 30. A second cake needs 50 of those 30 and fails.
        // The toy costs a badge, and none were seeded.
        assertEquals(Outcome.Success, repo.exchangeReward(1, 7, cake))
        assertEquals(Outcome.InsufficientPoints, repo.exchangeReward(1, 7, cake))
        assertEquals(Outcome.InsufficientBadges, repo.exchangeReward(1, 7, badgeToy))
        // After touchRewardItem the cake gives Failed rather than a balance outcome, and the
        // catalogue check below lists only Toy.
        repo.touchRewardItem(cake)
        assertEquals(Outcome.Failed, repo.exchangeReward(1, 7, cake))

        // Only the successful exchange is charged and logged: 80 − 50 = 30.
        assertEquals(30, db.userRewardsDao().findByUserAndItem(1, 7).availablePoints)
        val log = db.rewardExchangeLogDao().loadPage(1, 7, 20, 0)
        assertEquals(listOf("Cake"), log.map { it.itemName })
        assertEquals(listOf("Toy"), db.rewardItemDao().getAll().map { it.name })
    }

    @Test
    fun importAddsToTheCatalogueAfterItsLastItem() = runBlocking(Dispatchers.IO) {
        val repo = CheckinRepository(db)
        repo.createRewardItem("Cake", "🍰", "points", 50, "A slice")
        repo.createRewardItem("Park", "🌳", "badges", 2, "")
        val backup = BackupRepository(db)
        val json = backup.exportRewards(null)

        // The export held both items, as the import count of 2 shows.
        assertEquals(2, backup.importRewards(json))
        val items = db.rewardItemDao().getAll().sortedBy { it.sort }
        // Imported copies keep their fields and are appended after the existing items, taking sort
        // 3 and 4 after 1 and 2.
        assertEquals(listOf("Cake", "Park", "Cake", "Park"), items.map { it.name })
        assertEquals(listOf(1, 2, 3, 4), items.map { it.sort })
        assertEquals("A slice", items[2].description)
    }
}
