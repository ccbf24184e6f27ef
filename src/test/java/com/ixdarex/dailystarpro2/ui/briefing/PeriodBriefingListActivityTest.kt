/*
 * Seeds one viewed week, month and year briefing, and checks that PeriodBriefingListActivity first
 * lists all three, then only the week row after the week chip is clicked. Waiting, the app context
 * and closing the database come from ShellTestSupport.
 */
package com.ixdarex.dailystarpro2.ui.briefing

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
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

@RunWith(RobolectricTestRunner::class)
class PeriodBriefingListActivityTest {
    @After
    fun close() = closeDatabase()

    /**
     * With no real window, the RecyclerView only binds rows after an explicit measure and layout.
     * The 5000-pixel height leaves room for every row to be attached, so childCount covers the
     * whole list.
     */
    private fun shownTypes(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.type).text.toString() }
    }

    @Test
    fun weekChipShowsOnlyWeeks() {
        runBlocking(Dispatchers.IO) {
            val db = AppDatabase.getDatabase(app)
            val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            db.periodBriefingDao().insert(PeriodBriefingEntity(0, sceneId, "week", "2026-W49", 2026, 49, 0, 3, 15, 3, 0, 1))
            db.periodBriefingDao().insert(PeriodBriefingEntity(0, sceneId, "month", "2026-11", 2026, 0, 11, 9, 45, 9, 0, 1))
            db.periodBriefingDao().insert(PeriodBriefingEntity(0, sceneId, "year", "2025", 2025, 0, 0, 90, 450, 90, 0, 1))
        }
        val activity = Robolectric.buildActivity(PeriodBriefingListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Both conditions are needed: loading must be false and three rows must be laid out. A
        // click starts another load, which the next wait covers in the same way.
        waitUntil { !activity.loading && shownTypes(list).size == 3 }

        activity.findViewById<android.view.View>(R.id.chip_week).performClick()
        waitUntil { !activity.loading && shownTypes(list).size == 1 }
        // The row shows the localized type label from resources, not the stored "week" value.
        assertEquals(listOf(app.getString(R.string.briefing_type_week)), shownTypes(list))
    }
}
