package com.ixdarex.dailystarpro2.ui.briefing

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.checkin.CheckinRepository2
import app.checkin.SceneStatsRepository
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
    fun checkInsOfLastWeekMakeThatWeeksBriefing() {
        val lastMonday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1)
        val db = AppDatabase.getDatabase(app)
        val briefing = runBlocking(Dispatchers.IO) {
            val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            val taskId = db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Read", addPoints = 5, addBadges = 1))
            val repo = CheckinRepository2(db)
            repo.checkIn(1, sceneId, taskId, lastMonday.toString(), "", null)
            repo.checkIn(1, sceneId, taskId, lastMonday.plusDays(6).toString(), "", null)
            // This week's check-in belongs to no finished week.
            repo.checkIn(1, sceneId, taskId, LocalDate.now().toString(), "", null)
            SceneStatsRepository(db).buildPeriodBriefings(1)
            db.periodBriefingDao().findByUserAndType(sceneId, "week").single()
        }
        val weekKey = String.format("%d-W%02d", lastMonday.get(IsoFields.WEEK_BASED_YEAR), lastMonday.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR))
        assertEquals(weekKey, briefing.periodKey)

        val intent = Intent(app, PeriodBriefingActivity::class.java)
            .putExtra("briefing_id", briefing.id).putExtra("auto_prompt", true)
        val activity = Robolectric.buildActivity(PeriodBriefingActivity::class.java, intent).setup().get()
        val checkins = activity.findViewById<TextView>(R.id.tv_checkins)
        val deadline = System.currentTimeMillis() + 5_000
        while (checkins.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("Weekly briefing", activity.findViewById<TextView>(R.id.tv_header).text.toString())
        assertEquals("$lastMonday – ${lastMonday.plusDays(6)}", activity.findViewById<TextView>(R.id.tv_period).text.toString())
        assertEquals("Home", activity.findViewById<TextView>(R.id.tv_scene).text.toString())
        assertEquals("Check-ins: 2", checkins.text.toString())
        assertEquals("Points: 10", activity.findViewById<TextView>(R.id.tv_points).text.toString())
        assertEquals("Badges: 2", activity.findViewById<TextView>(R.id.tv_badges).text.toString())
        assertNotNull(runBlocking(Dispatchers.IO) { db.periodBriefingDao().findById(briefing.id) }.viewedAt)
    }
}
