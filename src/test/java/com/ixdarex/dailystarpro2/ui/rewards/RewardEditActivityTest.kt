/*
 * Fills in RewardEditActivity to create a reward, then reopens the form with reward_id to rename
 * it. The stored rows are checked after each save. The database field and both activities share
 * the AppDatabase singleton, which @After closes and clears.
 */
package com.ixdarex.dailystarpro2.ui.rewards

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity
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

@RunWith(RobolectricTestRunner::class)
class RewardEditActivityTest {
    /**
     * Initialized when JUnit builds the test instance, before the test runs, so this field and the
     * activities use the same database.
     */
    private val db = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext())

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    private fun items(): List<RewardItemEntity> = runBlocking(Dispatchers.IO) { db.rewardItemDao().getAll() }

    /**
     * Allows up to 100 rounds of idle plus a 20 ms sleep, about two seconds. It never fails by
     * itself: the assertions that follow report a timeout.
     */
    private fun settle(done: () -> Boolean) {
        repeat(100) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
    }

    @Test
    fun createThenEditAReward() {
        val add = Robolectric.buildActivity(RewardEditActivity::class.java).setup().get()
        add.findViewById<EditText>(R.id.edit_name).setText("Zoo trip")
        add.findViewById<EditText>(R.id.edit_description).setText("With grandpa")
        add.findViewById<android.view.View>(R.id.badge).performClick()
        // Tapping badge switches the reward type to badges. After one minus tap, the saved amount
        // is expected to be 55.
        add.findViewById<android.view.View>(R.id.btnMinusToday).performClick()
        add.findViewById<android.view.View>(R.id.fabInsert).performClick()
        settle { add.isFinishing }
        // single() also checks that the first save wrote exactly one row.
        val created = items().single()
        assertEquals("With grandpa", created.description)
        assertEquals("badges", created.rewardType)
        assertEquals(55, created.rewardAmount)

        val intent = Intent(ApplicationProvider.getApplicationContext(), RewardEditActivity::class.java)
            .putExtra("reward_id", created.id)
        val edit = Robolectric.buildActivity(RewardEditActivity::class.java, intent).setup().get()
        val name = edit.findViewById<EditText>(R.id.edit_name)
        // The edit form loads the stored reward asynchronously, so the test waits until the name
        // field is filled.
        settle { name.text.isNotEmpty() }
        assertEquals("Zoo trip", name.text.toString())
        name.setText("Zoo")
        edit.findViewById<android.view.View>(R.id.fabInsert).performClick()
        settle { edit.isFinishing }
        assertTrue(edit.isFinishing)
        // Saving in edit mode updates the row in place: there is still one item, now renamed.
        assertEquals(listOf("Zoo"), items().map { it.name })
    }
}
