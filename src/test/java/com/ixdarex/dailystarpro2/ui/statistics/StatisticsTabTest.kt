/*
 * Seeds one scene with two tasks and checks both in for today, then opens the app from the splash
 * screen, switches to the statistics tab and reads what the dashboard shows. The tiles must count
 * the two check-ins and add up their points and badges. The chart must hold one entry per day,
 * with today's entry last. Seeding blocks on Dispatchers.IO, so the rows exist before any screen
 * starts.
 */
package com.ixdarex.dailystarpro2.ui.statistics

import android.content.Context
import android.view.View
import android.widget.TextView
import app.checkin.CheckinRepository2
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.follow
import com.ixdarex.dailystarpro2.ShellTestSupport.launchSplash
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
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
class StatisticsTabTest {
    @After
    fun tearDown() = closeDatabase()

    /**
     * Every tile has a child with the same id, stat_value, so the tile view is looked up first and
     * its value is read from inside it.
     */
    private fun tile(main: MainActivity, id: Int) =
        main.findViewById<View>(id).findViewById<TextView>(R.id.stat_value).text.toString()

    /** Entries of the chart on screen (line or bar, whichever is shown). */
    private fun chartEntries(main: MainActivity): List<Float>? {
        // Only the visible chart is read. The result is null while that chart has no data, and the
        // wait below treats that as not yet drawn.
        val line = main.findViewById<LineChart>(R.id.dashboard_line_chart)
        val bar = main.findViewById<BarChart>(R.id.dashboard_bar_chart)
        val data = if (line.visibility == View.VISIBLE) line.data else bar.data
        return data?.dataSets?.firstOrNull()?.entries?.map { it.y }
    }

    @Test
    fun afterCheckinsTheTilesCountThemAndTheChartHasOneEntryADay() {
        val db = AppDatabase.getDatabase(app)
        val repo = CheckinRepository2(db)
        runBlocking(Dispatchers.IO) {
            val scene = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            val read = db.taskDao().insert(TaskEntity(sceneId = scene, name = "Read", addPoints = 5, addBadges = 1))
            val walk = db.taskDao().insert(TaskEntity(sceneId = scene, name = "Walk", addPoints = 3))
            // Both check-ins use the repository's own today date, so they count toward today and
            // toward this week.
            repo.checkIn(1, scene, read, repo.todayDate(), "", null)
            repo.checkIn(1, scene, walk, repo.todayDate(), "", null)
        }
        ShellTestSupport.agreeToPrivacy()
        val main = follow(launchSplash(), MainActivity::class.java)
        main.findViewById<View>(R.id.tab_frame_2).performClick()
        // The tile is first checked for existence, because calling tile() on a missing view would
        // throw.
        waitUntil { main.findViewById<View>(R.id.dash_checkins_today) != null && tile(main, R.id.dash_checkins_today) == "2" }
        // 8 is Read's 5 points plus Walk's 3, and the 1 badge comes only from Read, since Walk
        // sets no addBadges.
        assertEquals("8", tile(main, R.id.dash_points_today))
        assertEquals("1", tile(main, R.id.dash_badges_today))
        assertEquals("2", tile(main, R.id.dash_checkins_week))
        main.findViewById<View>(R.id.tab_header_checkin).performClick()
        // A last entry of 2f means today's slot, the last one, holds both check-ins.
        waitUntil { chartEntries(main)?.lastOrNull() == 2f }
        // 10 entries means one entry per day, ending with today.
        assertEquals(10, chartEntries(main)!!.size)
    }
}
