/*
 * Runs an end-to-end check that check-ins in a finished week produce a weekly briefing, which the
 * main screen opens by itself. Setup records check-ins through CheckinRepository2 and stores month
 * and year briefings that are already viewed. The app is then launched through ShellTestSupport's
 * privacy and splash flow. The assertions cover the text on screen, the stored week key, and that
 * showing the briefing marked it viewed.
 */
package com.ixdarex.dailystarpro2.ui.briefing

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.checkin.CheckinRepository2
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport
import com.ixdarex.dailystarpro2.ShellTestSupport.follow
import com.ixdarex.dailystarpro2.ShellTestSupport.launchSplash
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.IsoFields

@RunWith(RobolectricTestRunner::class)
class PeriodBriefingActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun checkInsOfLastWeekPopUpThatWeeksBriefing() {
        // with(MONDAY) moves to the Monday of the current ISO week, and minusWeeks(1) gives the
        // Monday of the last finished week. On a Wednesday, for example, this goes back two days
        // and then seven more.
        val lastMonday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1)
        val db = AppDatabase.getDatabase(app)
        val sceneId = runBlocking(Dispatchers.IO) {
            val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            val taskId = db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Read", addPoints = 5, addBadges = 1))
            val repo = CheckinRepository2(db)
            // Check-ins on last week's Monday and on its Sunday test both ends of the week.
            // Together they give the 2 check-ins, 10 points (2 × 5) and 2 badges (2 × 1) asserted
            // below.
            repo.checkIn(1, sceneId, taskId, lastMonday.toString(), "", null)
            repo.checkIn(1, sceneId, taskId, lastMonday.plusDays(6).toString(), "", null)
            // This week's check-in belongs to no finished week.
            repo.checkIn(1, sceneId, taskId, LocalDate.now().toString(), "", null)
            // Last month's and last year's briefings, already read, leave the week as the open one.
            val month = LocalDate.now().minusMonths(1)
            // The month key is zero-padded by "%02d". Week 0 marks a non-week period, and the
            // final 1 sets viewedAt so this briefing is not the open one.
            db.periodBriefingDao().insert(PeriodBriefingEntity(0, sceneId, "month", String.format("%d-%02d", month.year, month.monthValue), month.year, 0, month.monthValue, 1, 1, 1, 0, 1))
            val year = LocalDate.now().year - 1
            db.periodBriefingDao().insert(PeriodBriefingEntity(0, sceneId, "year", year.toString(), year, 0, 0, 1, 1, 1, 0, 1))
            sceneId
        }

        // The main screen pops the unread briefing up when it resumes.
        ShellTestSupport.agreeToPrivacy()
        // follow steps from the splash to MainActivity, then from MainActivity to the briefing
        // activity it starts on resume.
        val main = follow(launchSplash(), MainActivity::class.java)
        val activity = follow(main, PeriodBriefingActivity::class.java)
        // auto_prompt separates a briefing the main screen opened by itself from one the user
        // opened.
        assertTrue(activity.intent.getBooleanExtra("auto_prompt", false))
        val checkins = activity.findViewById<TextView>(R.id.tv_checkins)
        // Counts load asynchronously, so the text checks wait until the check-in line is filled.
        waitUntil { checkins.text.isNotEmpty() }

        assertEquals("Weekly briefing", activity.findViewById<TextView>(R.id.tv_header).text.toString())
        // The period is shown as Monday to Sunday, joined by an en dash.
        assertEquals("$lastMonday – ${lastMonday.plusDays(6)}", activity.findViewById<TextView>(R.id.tv_period).text.toString())
        assertEquals("Home", activity.findViewById<TextView>(R.id.tv_scene).text.toString())
        assertEquals("Check-ins: 2", checkins.text.toString())
        assertEquals("Points: 10", activity.findViewById<TextView>(R.id.tv_points).text.toString())
        assertEquals("Badges: 2", activity.findViewById<TextView>(R.id.tv_badges).text.toString())
        // single() fails unless there is exactly one weekly briefing, so the current week's
        // check-in must not have made a second one.
        val briefing = runBlocking(Dispatchers.IO) { db.periodBriefingDao().findByUserAndType(sceneId, "week").single() }
        // The key uses the ISO week-based year, not the calendar year. The Monday of week 1 can
        // fall in late December, and the key then carries the following year.
        val weekKey = String.format("%d-W%02d", lastMonday.get(IsoFields.WEEK_BASED_YEAR), lastMonday.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR))
        assertEquals(weekKey, briefing.periodKey)
        assertEquals(briefing.id, activity.intent.getLongExtra("briefing_id", 0))
        // viewedAt is expected to be set once the auto-prompted activity has shown the briefing.
        assertNotNull(briefing.viewedAt)
    }
}
