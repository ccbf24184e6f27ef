/*
 * Exercises the per-task statistics screen reached from a scene's task row, and the weekly
 * grouping of the stats repository. The first test seeds one task worth 5 points and 1 badge and
 * checks it in today. It then opens scene detail, taps the row's expand button and follows into
 * ItemStatsActivity, where it reads the tiles and the chart's plotted values. The chart reader
 * uses whichever of the line or bar chart is visible, so tab switches are observed through data
 * rather than widget type. File-provider roots are cleared both before and after each test, around
 * the share step whose intent carries a stream.
 */
package com.ixdarex.dailystarpro2.ui.scene

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixdarex.dailystarpro2.ShellTestSupport.forgetFileProviderRoots
import app.checkin.CheckinRepository2
import app.checkin.CheckinStatsRepository
import app.scene.work.TaskViewHolder
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.follow
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import com.ixdarex.dailystarpro2.ui.statistics.ChartFullscreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Item statistics opened from a task row's stats button: tiles, chart tabs, fullscreen chart, share. */
@RunWith(RobolectricTestRunner::class)
class ItemStatsActivityTest {
    @Before
    fun setUp() = forgetFileProviderRoots()

    @After
    fun tearDown() {
        closeDatabase()
        forgetFileProviderRoots()
    }

    /**
     * Reads a tile's text: id picks the tile, and child picks the value view by default or the
     * label view when R.id.stat_label is passed.
     */
    private fun tile(a: ItemStatsActivity, id: Int, child: Int = R.id.stat_value) =
        a.findViewById<View>(id).findViewById<TextView>(child).text.toString()

    /**
     * Returns the y values of the first data set of the visible chart: the line chart if it is
     * visible, the bar chart otherwise. It returns null while the chart has no data, so the
     * polling conditions below keep waiting instead of throwing.
     */
    private fun chart(a: ItemStatsActivity): List<Float>? {
        val line = a.findViewById<LineChart>(R.id.dashboard_line_chart)
        val data = if (line.visibility == View.VISIBLE) line.data else a.findViewById<BarChart>(R.id.dashboard_bar_chart).data
        return data?.dataSets?.firstOrNull()?.entries?.map { it.y }
    }

    @Test
    fun statsOfACheckedTaskShowCountsSwitchTabsOpenTheChartAndShare() {
        val db = AppDatabase.getDatabase(app)
        val repo = CheckinRepository2(db)
        // Seeding runs on the IO dispatcher and returns the scene and task ids as a pair; the pair
        // is destructured for the fullscreen extras checked later.
        val (scene, task) = runBlocking(Dispatchers.IO) {
            val scene = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            val read = db.taskDao().insert(TaskEntity(sceneId = scene, name = "Read", addPoints = 5, addBadges = 1))
            // A single check-in today, so today's check-in tile reads 1, the week's points 5 and
            // the total badges 1.
            repo.checkIn(1, scene, read, repo.todayDate(), "", null)
            scene to read
        }
        val detail = Robolectric.buildActivity(SceneDetailActivity::class.java, Intent(app, SceneDetailActivity::class.java).putExtra("scene_id", scene)).setup().get()
        val recycler = detail.binding.recyclerView
        // Re-measures and lays out the list on every call, so the first row is bound once the
        // adapter has data; before that the call returns null.
        fun row() = recycler.run { measure(0, 0); layout(0, 0, 1080, 1920); findViewHolderForAdapterPosition(0) as TaskViewHolder? }
        waitUntil { row() != null }
        row()!!.binding.expandButton.performClick()
        val stats = follow(detail, ItemStatsActivity::class.java)

        // On the default tab the last chart value equals today's single check-in. The wait covers
        // both the tile and the chart, so neither is read before it has loaded.
        waitUntil { tile(stats, R.id.dash_item_checkins_today) == "1" && chart(stats)?.lastOrNull() == 1f }
        assertEquals(listOf("5", "1", "Total"), listOf(tile(stats, R.id.dash_item_points_week), tile(stats, R.id.dash_item_badges_total),
            tile(stats, R.id.dash_item_badges_total, R.id.stat_label)))
        assertEquals("Read", stats.supportActionBar!!.title)

        // The points tab replots the chart, and today's 5 points become the last value.
        stats.findViewById<View>(R.id.tab_header_points).performClick()
        waitUntil { chart(stats)?.lastOrNull() == 5f }
        stats.findViewById<View>(R.id.btn_chart_fullscreen).performClick()
        // nextStartedActivity removes the recorded intent, so each later call sees only newer
        // starts.
        val full = shadowOf(stats).nextStartedActivity
        assertEquals(ChartFullscreenActivity::class.java.name, full.component!!.className)
        // getLongExtra defaults to 0, so a missing id cannot match the seeded ids.
        assertEquals(listOf("points", task, scene), listOf(full.getStringExtra("chart_type"), full.getLongExtra("chart_task_id", 0), full.getLongExtra("chart_scene_id", 0)))

        stats.binding.toolbar.menu.performIdentifierAction(R.id.action_share, 0)
        var chooser: Intent? = null
        // The chooser is polled for rather than read once, since it is not yet started when the
        // menu action returns.
        waitUntil { chooser = shadowOf(stats).nextStartedActivity; chooser != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        assertEquals(true, send.hasExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun theWeeklyChartPutsALateDecemberDayInTheNextYearsFirstWeekAfterTheOtherWeeks() {
        val db = AppDatabase.getDatabase(app)
        val repo = CheckinRepository2(db)
        val labels = runBlocking(Dispatchers.IO) {
            val scene = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            val read = db.taskDao().insert(TaskEntity(sceneId = scene, name = "Read", addPoints = 5, addBadges = 1))
            repo.checkIn(1, scene, read, "2024-12-10", "", null)
            repo.checkIn(1, scene, read, "2024-12-31", "", null)
            CheckinStatsRepository(db).loadChartData(1, read, "checkin", "week").map { it.label }
        }
        assertEquals(listOf("2024-W50", "2025-W01"), labels)
    }
}
