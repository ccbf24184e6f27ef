/*
 * Checks the app's SQLite database, opened through the AppDatabase.getDatabase singleton: that
 * every table exists, that a task row needs an existing scene, that each DAO reads back what it
 * wrote, and that a hand-built version-1 file upgrades with its rows kept. Every test reaches the
 * database only through AppDatabase.INSTANCE, so the @After hook closes and clears it, and the
 * next test gets a freshly built instance. DAO calls run inside runBlocking on Dispatchers.IO,
 * which keeps database work off the Robolectric main thread.
 */
package com.ixdarex.dailystarpro2.data.local.db

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardExchangeLogEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.StatDailyEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.StatMonthlyEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.UserRewardsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Robolectric's application context, which getDatabase uses to locate and open the database
     * file.
     */
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun close() {
        // Closing alone is not enough: INSTANCE is also reset to null so the next getDatabase call
        // builds a new instance instead of handing back a closed one.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    /**
     * Lists table names from sqlite_master. generateSequence stops at the first null, which
     * moveToNext returns once the cursor is exhausted, and use closes the cursor even if reading
     * throws. The set can also hold SQLite's and the library's own tables, so callers only test
     * membership.
     */
    private fun tables(db: AppDatabase): Set<String> {
        val cursor = db.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE type='table'")
        return cursor.use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toSet() }
    }

    @Test
    fun opensWithEveryTable() = runBlocking(Dispatchers.IO) {
        val names = tables(AppDatabase.getDatabase(app))
        // The name is passed as the assertion message, so a failure reports which of the twelve
        // tables is missing.
        listOf("ds_scene", "ds_task", "ds_checkin_log", "ds_user_rewards", "ds_reward_item", "ds_reward_exchange_log",
            "ds_shared_log", "ds_user_profile", "ds_stat_daily", "ds_stat_weekly", "ds_stat_monthly", "ds_period_briefing")
            .forEach { assertTrue(it, it in names) }
    }

    @Test
    fun aTaskIsStoredOnlyForAnExistingScene() = runBlocking(Dispatchers.IO) {
        val taskDao = AppDatabase.getDatabase(app).taskDao()
        // On a fresh database scene 99 does not exist, so the insert must fail with a constraint
        // error. The inner runBlocking is needed because assertThrows takes a plain lambda. The
        // count that follows shows no row was left behind.
        assertThrows(SQLiteConstraintException::class.java) { runBlocking { taskDao.insert(TaskEntity(sceneId = 99, name = "Run")) } }
        assertEquals(0, taskDao.countByScene(99))
    }

    @Test
    fun eachDaoReadsBackWhatItWrote() = runBlocking(Dispatchers.IO) {
        val db = AppDatabase.getDatabase(app)
        val sceneDao = db.sceneDao()
        // insert returns the new row id, and the checks below use that id rather than an assumed
        // value.
        val first = sceneDao.insert(SceneEntity(userId = 1, name = "Study", isDefault = 1))
        val second = sceneDao.insert(SceneEntity(userId = 1, name = "Sport"))
        assertEquals("Study", sceneDao.findById(first).name)
        sceneDao.deleteById(1)
        sceneDao.deleteByLatest(second)
        assertEquals(second, sceneDao.findActiveByUser(1).id)
        // After the calls above, the test still expects both scenes, listed in insertion order.
        assertEquals(listOf(first, second), sceneDao.findAllByUser(1).map { it.id })

        val taskDao = db.taskDao()
        // sort = 3 is the only order value in this scene, so maxOrderIndex is expected to return
        // exactly 3.
        val taskId = taskDao.insert(TaskEntity(sceneId = second, name = "Run", sort = 3, addPoints = 5))
        // Updating a copy of the row read back keeps its primary key, so the rename changes the
        // row in place.
        taskDao.update(taskDao.findById(taskId).copy(name = "Run 5k"))
        assertEquals("Run 5k", taskDao.findByUserAndScene(taskId, second).name)
        assertEquals(3, taskDao.maxOrderIndex(second))
        taskDao.deleteTaskById(taskId)
        assertEquals(0, taskDao.countByScene(second))

        val logDao = db.checkinLogDao()
        val logId = logDao.insert(CheckinLogEntity(userId = 1, sceneId = second, taskId = taskId, targetDate = "2026-12-01", status = "normal", pointsEarned = 5, slotIndex = 1))
        logDao.update(logDao.findById(logId).copy(remark = "done"))
        assertEquals("done", logDao.updateStatusByDateRange(1, second, taskId, "2026-12-01", 1).remark)
        assertEquals(1, logDao.findLatestByUser(second))
        assertEquals(5, logDao.findByUserAndStatus(second, 10).single().amount)
        logDao.deleteByUserId(logId)
        assertNull(logDao.findById(logId))

        val rewardsDao = db.userRewardsDao()
        rewardsDao.insert(UserRewardsEntity(userId = 1, sceneId = second))
        // Expected totals below: 10 points are added and 4 are used, giving total 10, available 6
        // and used 4. Badges go +2 then -5, so the total is -3, while available badges are
        // expected to stay at 0 rather than go negative.
        rewardsDao.updateQuantity(1, second, 10, 2)
        rewardsDao.updatePoints(1, second, 4)
        rewardsDao.updateQuantity(1, second, 0, -5)
        val totals = rewardsDao.findByUserAndItem(1, second)
        assertEquals(listOf(10, 6, 4, -3, 0), listOf(totals.totalPoints, totals.availablePoints, totals.usedPoints, totals.totalBadges, totals.availableBadges))

        val itemDao = db.rewardItemDao()
        val itemId = itemDao.insert(RewardItemEntity(name = "Cake", rewardAmount = 50, sort = 7))
        // Book is stored with status 0. getAll is expected to return only Cake, while countItems
        // counts both rows and returns 2.
        itemDao.insertAll(listOf(RewardItemEntity(name = "Book", status = 0)))
        assertEquals("Cake", itemDao.findById(itemId).name)
        assertEquals(7, itemDao.maxSort())
        assertEquals(listOf("Cake"), itemDao.getAll().map { it.name })
        assertEquals(2, itemDao.countItems())

        val exchangeDao = db.rewardExchangeLogDao()
        exchangeDao.insert(RewardExchangeLogEntity(userId = 1, sceneId = second, rewardItemId = itemId, itemName = "Cake", createtime = 1))
        assertEquals("Cake", exchangeDao.loadPage(1, second, 20, 0).single().itemName)

        val statsDao = db.statsDao()
        statsDao.insertDaily(StatDailyEntity(sceneId = second, targetDate = "2026-12-01", points = 5))
        // The row read back is copied with points 9. Its id is kept, so updateDaily overwrites the
        // 5 instead of adding a second daily row.
        statsDao.updateDaily(statsDao.findDailyStats(second, "2026-12-01").copy(points = 9))
        assertEquals(9, statsDao.findDailyStats(second, "2026-12-01").points)
        statsDao.insertMonthly(StatMonthlyEntity(sceneId = second, year = 2026, month = 12, badges = 2))
        statsDao.updateMonthly(statsDao.findMonthlyStats(second, 2026, 12).copy(badges = 3))
        // The only monthly row for 2026 now holds 3 badges, so the yearly sum is 3.
        assertEquals(3, statsDao.sumBadges(second, 2026))

        val briefingDao = db.periodBriefingDao()
        val briefingId = briefingDao.insert(PeriodBriefingEntity(sceneId = second, periodType = "week", periodKey = "2026-W48", year = 2026, week = 48, month = 0, checkins = 1, points = 5, badges = 0, createdAt = 1))
        // A briefing counts as open until it is viewed. The newly inserted one is returned here,
        // and after markViewed the same lookup returns null.
        assertEquals(briefingId, briefingDao.findOpenByScene(second).id)
        briefingDao.markViewed(briefingId, 2)
        assertNull(briefingDao.findOpenByScene(second))
    }

    @Test
    fun versionOneFileMigratesKeepingRows() {
        // Builds a legacy file at the path the test expects getDatabase to open, so the upgrade
        // runs on it.
        val file = app.getDatabasePath("dailystarpro2.db")
        // On a fresh Robolectric run the databases directory may not exist yet, and
        // openOrCreateDatabase needs it.
        file.parentFile!!.mkdirs()
        // A raw SQLiteDatabase writes only ds_scene and ds_task, with one row each. use closes the
        // file before the app's database opens it.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE ds_scene (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, user_id INTEGER NOT NULL, name TEXT NOT NULL, description TEXT NOT NULL, icon TEXT NOT NULL, is_default INTEGER NOT NULL, is_shared INTEGER NOT NULL, share_code TEXT NOT NULL, status INTEGER NOT NULL, createtime INTEGER, updatetime INTEGER)")
            old.execSQL("CREATE TABLE ds_task (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, scene_id INTEGER NOT NULL, name TEXT NOT NULL, description TEXT NOT NULL, icon TEXT NOT NULL, content TEXT, add_points INTEGER NOT NULL, add_badges INTEGER NOT NULL, badge_id TEXT NOT NULL, sort INTEGER NOT NULL, status INTEGER NOT NULL, execute_count INTEGER NOT NULL, execute_interval INTEGER NOT NULL, enable_remark INTEGER NOT NULL, start_date TEXT NOT NULL, end_date TEXT NOT NULL, execute_time TEXT NOT NULL, reminder_type TEXT NOT NULL, reminder_settings TEXT NOT NULL, createtime INTEGER, updatetime INTEGER)")
            old.execSQL("INSERT INTO ds_scene VALUES (1, 1, 'Home', '', '', 1, 0, '', 1, NULL, NULL)")
            old.execSQL("INSERT INTO ds_task VALUES (1, 1, 'Read', '', '', NULL, 2, 0, '', 1, 1, 1, 0, 0, '', '', '08:00', 'global', '', NULL, NULL)")
            // Setting version writes SQLite's user_version. A value of 1 makes the app treat the
            // file as version 1 and upgrade it.
            old.version = 1
        }
        runBlocking(Dispatchers.IO) {
            val db = AppDatabase.getDatabase(app)
            val task = db.taskDao().findById(1)
            assertEquals("Read", task.name)
            // The version-1 ds_task table has no execute-cycle column, so "daily" can only come
            // from the upgrade.
            assertEquals("daily", task.executeCycle)
            assertEquals("Home", db.sceneDao().findActiveByUser(1).name)
            // ds_period_briefing was absent from the old file, so the upgrade must create it, and
            // the final version must be 3.
            assertTrue("ds_period_briefing" in tables(db))
            assertEquals(3, db.openHelper.readableDatabase.version)
        }
    }
}
