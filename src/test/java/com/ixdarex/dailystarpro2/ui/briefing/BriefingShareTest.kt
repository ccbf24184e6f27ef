/*
 * Seeds one monthly briefing, opens PeriodBriefingActivity on it, and checks that the share button
 * starts a chooser whose wrapped send intent carries the caption built from the briefing's counts.
 * The @After hook resets the database singleton so the next test starts empty.
 */
package com.ixdarex.dailystarpro2.ui.briefing

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BriefingShareTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    private fun openBriefing(): PeriodBriefingActivity {
        val id = runBlocking(Dispatchers.IO) {
            val db = AppDatabase.getDatabase(app)
            val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            // Positional arguments: id 0, the new scene, type "month", key "2026-03", year 2026,
            // week 0, month 3, then 12 check-ins, 40 points and 3 badges. The final null leaves
            // the briefing unviewed.
            db.periodBriefingDao().insert(PeriodBriefingEntity(0, sceneId, "month", "2026-03", 2026, 0, 3, 12, 40, 3, 0, null))
        }
        val intent = Intent(app, PeriodBriefingActivity::class.java).putExtra("briefing_id", id)
        val activity = Robolectric.buildActivity(PeriodBriefingActivity::class.java, intent).setup().get()
        // The activity fills its views asynchronously. Waiting for the check-in count ensures the
        // briefing is bound before share is tapped.
        waitUntil { activity.findViewById<TextView>(R.id.tv_checkins).text.isNotEmpty() }
        return activity
    }

    @Test
    fun shareOpensTheShareSheetWithTheCaption() {
        val activity = openBriefing()
        activity.findViewById<android.view.View>(R.id.btn_share).performClick()
        var chooser: Intent? = null
        // nextStartedActivity consumes the recorded intent, so the loop polls until the share
        // action has actually started something.
        waitUntil { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
        // The started intent is the chooser. The real send intent travels inside it as
        // EXTRA_INTENT.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The caption is the period key followed by the three counts, for example "2026-03: 12
        // check-ins, 40 points, 3 badges!".
        assertEquals("2026-03: 12 check-ins, 40 points, 3 badges!", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
