/*
 * Tests the statistics tab's chart and ChartFullscreenActivity, both reached through a real
 * launch. seed adds a scene with one task and optionally today's check-in. statisticsTab opens the
 * tab and waits for chart data, and entries reads the y values of the first data set from
 * whichever chart, line or bar, is visible. The tests compare the two screens' values, switch
 * chart type and range, check the empty text, and follow both share buttons to the chooser and its
 * image stream. Database and FileProvider roots are reset before and after each test.
 */
package com.ixdarex.dailystarpro2.ui.statistics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.ixdarex.dailystarpro2.ShellTestSupport
import com.ixdarex.dailystarpro2.ShellTestSupport.forgetFileProviderRoots
import app.checkin.CheckinRepository2
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.R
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChartFullscreenTest {
    /**
     * Runs both before and after each test, so every test starts and ends with no open database
     * and FileProvider roots forgotten.
     */
    @Before @After
    fun freshState() {
        closeDatabase()
        forgetFileProviderRoots()
    }

    /** A scene "Home" with task "Read" (5 points, 1 badge), checked in today [checkins] times (0 or 1). */
    private fun seed(checkins: Int) {
        // Check-ins go through CheckinRepository2.checkIn with that repository's today date, so
        // they fall in the current week and month.
        val db = AppDatabase.getDatabase(app)
        val repo = CheckinRepository2(db)
        runBlocking(Dispatchers.IO) {
            val scene = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            val read = db.taskDao().insert(TaskEntity(sceneId = scene, name = "Read", addPoints = 5, addBadges = 1))
            repeat(checkins) { repo.checkIn(1, scene, read, repo.todayDate(), "", null) }
        }
        ShellTestSupport.agreeToPrivacy()
    }

    private fun entries(line: LineChart, bar: BarChart): List<Float>? {
        // Only the visible chart is read, and the line chart is taken whenever it is visible, so
        // bar data is read only while the line chart is hidden.
        val chart: BarLineChartBase<*> = if (line.visibility == View.VISIBLE) line else bar
        // Returns null while the chart has no data yet, which the ready predicates treat as not
        // ready.
        return chart.data?.dataSets?.firstOrNull()?.entries?.map { it.y }
    }

    /** The statistics tab as the launcher reaches it, once its chart has [ready] entries. */
    private fun statisticsTab(ready: (List<Float>?) -> Boolean): MainActivity {
        val main = follow(launchSplash(), MainActivity::class.java)
        main.findViewById<View>(R.id.tab_frame_2).performClick()
        // The chart view may not exist until the tab is built, so the null check comes before the
        // entries are read.
        waitUntil { main.findViewById<LineChart>(R.id.dashboard_line_chart) != null && ready(tabEntries(main)) }
        return main
    }

    private fun tabEntries(main: MainActivity) =
        entries(main.findViewById(R.id.dashboard_line_chart), main.findViewById(R.id.dashboard_bar_chart))

    private fun shown(screen: ChartFullscreenActivity) = entries(screen.binding.lineChart, screen.binding.barChart)

    private fun settled(screen: ChartFullscreenActivity) = screen.binding.progressBar.visibility == View.GONE

    @Test
    fun theFullscreenChartShowsTheTabsDataAndSwitchesTypeAndRange() {
        seed(checkins = 1)
        // Waits for the last value to be 5, the task's points from today's check-in, so the tab
        // has loaded the seeded data.
        val main = statisticsTab { it?.lastOrNull() == 5f }
        main.findViewById<View>(R.id.btn_chart_fullscreen).performClick()
        val screen = follow(main, ChartFullscreenActivity::class.java)
        waitUntil { settled(screen) }
        // The fullscreen screen opens on the same series as the tab.
        assertEquals(tabEntries(main), shown(screen))

        // Switching to the check-in type shows the bar chart and hides the line chart.
        screen.findViewById<View>(R.id.fullscreen_type_checkin).performClick()
        waitUntil { settled(screen) && screen.binding.barChart.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.binding.lineChart.visibility)
        assertEquals(1f, shown(screen)!!.last())
        // In the default range the check-in series has 10 entries, the last being today's single
        // check-in.
        assertEquals(10, shown(screen)!!.size)

        screen.findViewById<View>(R.id.fullscreen_range_week).performClick()
        waitUntil { settled(screen) }
        // The week range shrinks the series to one entry holding that check-in.
        assertEquals(listOf(1f), shown(screen))
    }

    @Test
    fun withoutCheckinsTheFullscreenChartShowsItsEmptyText() {
        seed(checkins = 0)
        // With no check-ins the tab still fills 10 entries, so readiness is judged by size, not by
        // a value.
        val main = statisticsTab { it?.size == 10 }
        main.findViewById<View>(R.id.btn_chart_fullscreen).performClick()
        val screen = follow(main, ChartFullscreenActivity::class.java)
        waitUntil { settled(screen) }
        val empty = screen.findViewById<TextView>(R.id.fullscreen_empty)
        // In the default range the empty text stays hidden even with no check-ins; only the month
        // range below shows it, with both charts gone.
        assertNotEquals(View.VISIBLE, empty.visibility)

        screen.findViewById<View>(R.id.fullscreen_range_month).performClick()
        waitUntil { settled(screen) && empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.binding.lineChart.visibility)
        assertEquals(View.GONE, screen.binding.barChart.visibility)
    }

    /** Waits for [from] to open the share sheet; returns its ACTION_SEND intent. */
    private fun shareSheet(from: Activity): Intent {
        var chooser: Intent? = null
        // nextStartedActivity returns null until the share starts, so it is polled; the chooser
        // wraps the real send intent in EXTRA_INTENT.
        waitUntil { chooser = shadowOf(from).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        return chooser!!.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    private fun assertSharesTheCard(send: Intent) {
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Reading the stream through the content resolver shows that the URI opens to non-empty
        // bytes.
        val bytes = app.contentResolver.openInputStream(image)!!.use { it.readBytes() }
        assertTrue(bytes.isNotEmpty())
        // The text carries the seeded numbers: 1 check-in of Read giving 5 points and 1 badge.
        assertEquals("This week I did 1 check-ins and earned 5 points and 1 badges!", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theTabAndTheFullscreenChartShareACardWithTheDashboardNumbers() {
        seed(checkins = 1)
        val main = statisticsTab { it?.lastOrNull() == 5f }
        // The tab's export button shares at once; the fullscreen share below must send the same
        // card.
        main.findViewById<View>(R.id.btn_chart_export).performClick()
        assertSharesTheCard(shareSheet(main))

        main.findViewById<View>(R.id.btn_chart_fullscreen).performClick()
        val screen = follow(main, ChartFullscreenActivity::class.java)
        waitUntil { settled(screen) }
        screen.findViewById<View>(R.id.fullscreen_share).performClick()
        assertSharesTheCard(shareSheet(screen))
    }
}
