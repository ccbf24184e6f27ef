/*
 * Creates a scene holding 100 points, redeems a 30-point Cake through CheckinRepository, then
 * opens ExchangeHistoryActivity. The test checks that its first row shows the item name and the
 * points taken.
 */
package com.ixdarex.dailystarpro2.ui.rewards

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checkin.CheckinRepository
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.UserRewardsEntity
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
class ExchangeHistoryActivityTest {
    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun historyListsTheSceneExchanges() {
        val db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext())
        runBlocking(Dispatchers.IO) {
            val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            // The 100 available points make the 30-point exchange affordable, so exchangeReward
            // records it.
            db.userRewardsDao().insert(UserRewardsEntity(userId = 1, sceneId = sceneId, availablePoints = 100))
            val repo = CheckinRepository(db)
            // The value returned by createRewardItem is passed straight to exchangeReward.
            repo.exchangeReward(1, sceneId, repo.createRewardItem("Cake", "🍰", "points", 30, ""))
        }
        val activity = Robolectric.buildActivity(ExchangeHistoryActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Allows up to 50 rounds of idling the main looper plus a 20 ms sleep, about one second,
        // for the background load. Once a row exists the remaining rounds do nothing.
        repeat(50) {
            if (list.childCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        val row = list.getChildAt(0)
        assertEquals("Cake", row.findViewById<TextView>(R.id.titleText).text.toString())
        // The amount is shown negated and followed by its unit, so 30 points appears as "-30
        // points".
        assertEquals("-30 points", row.findViewById<TextView>(R.id.amountText).text.toString())
    }
}
