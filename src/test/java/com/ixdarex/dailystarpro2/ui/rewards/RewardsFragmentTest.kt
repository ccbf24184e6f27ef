/*
 * Hosts RewardsFragment in a bare AppCompatActivity over a scene with a chosen point balance and
 * one 50-point Cake reward. It checks that a redeem lowers the balance and logs the exchange, and
 * that a redeem the balance cannot cover is refused. open() must run first, because it seeds the
 * data and sets sceneId and grid.
 */
package com.ixdarex.dailystarpro2.ui.rewards

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RewardsFragmentTest {
    private val db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext())
    /**
     * Filled in by open() and used afterwards to read this scene's exchange log and balance.
     */
    private var sceneId = 0L
    private lateinit var grid: RecyclerView

    private fun open(points: Int) {
        runBlocking(Dispatchers.IO) {
            sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            db.userRewardsDao().insert(UserRewardsEntity(userId = 1, sceneId = sceneId, availablePoints = points))
            CheckinRepository(db).createRewardItem("Cake", "🍰", "points", 50, "")
        }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, RewardsFragment()).commitNow()
        grid = host.findViewById(R.id.recycler_view_rewards)
        // Waits until the single reward card is bound and the balance label shows the seeded
        // points.
        settle { grid.childCount == 1 && host.findViewById<TextView>(R.id.tv_gained_points).text == points.toString() }
    }

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    private fun settle(done: () -> Boolean) {
        repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun redeemLowersTheBalanceAndLogsTheExchange() {
        open(80)
        // A narrow screen with native graphics gives a real text layout, and this checks that the
        // redeem button's label takes one or two lines.
        assertTrue(grid.getChildAt(0).findViewById<Button>(R.id.btn_do_redeem).layout.lineCount in 1..2)
        grid.getChildAt(0).findViewById<View>(R.id.btn_do_redeem).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Reward redeemed", ShadowToast.getTextOfLatestToast())
        val log = runBlocking(Dispatchers.IO) { db.rewardExchangeLogDao().loadPage(1, sceneId, 20, 0) }
        assertEquals(listOf("Cake"), log.map { it.itemName })
        // 80 available points minus the 50-point Cake leaves 30.
        assertEquals(30, runBlocking(Dispatchers.IO) { db.userRewardsDao().findByUserAndItem(1, sceneId).availablePoints })
    }

    @Test
    fun redeemWithoutEnoughPointsIsRefused() {
        open(40)
        // With 40 points the 50-point Cake cannot be afforded. The toast is expected at once, with
        // no settle, so the refusal happens synchronously on click.
        grid.getChildAt(0).performClick()
        assertEquals("Not enough points", ShadowToast.getTextOfLatestToast())
    }
}
