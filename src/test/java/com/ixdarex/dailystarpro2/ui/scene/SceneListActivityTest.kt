/*
 * Checks that SceneListActivity lists the user's scenes with their task counts, and that tapping a
 * card makes that scene the current one. Morning is created first through getOrCreateScene and
 * starts as the current scene; Evening is added with one task Read. After the tap, the database is
 * polled until Evening holds isDefault 1.
 */
package com.ixdarex.dailystarpro2.ui.scene

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checkin.SceneRepository
import app.scene.work.SceneCardViewHolder
import com.ixdarex.dailystarpro2.ShellTestSupport
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The scene list from its intent: scenes with their task counts; a tap makes a scene the current one. */
@RunWith(RobolectricTestRunner::class)
class SceneListActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun close() = ShellTestSupport.closeDatabase()

    /**
     * Scenes for user 1; the expected lists below follow the order this query returns.
     */
    private fun scenes() = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(app).sceneDao().findAllByUser(1L) }

    @Test
    fun listsScenesWithCountsAndTapMakesOneCurrent() {
        val evening = runBlocking(Dispatchers.IO) {
            val repo = SceneRepository(app, AppDatabase.getDatabase(app))
            repo.getOrCreateScene(1, "Morning", "")
            val id = repo.addSceneWithReward(1L, "Evening", "", "")
            AppDatabase.getDatabase(app).taskDao().insert(TaskEntity(sceneId = id, name = "Read"))
            id
        }
        val list = Robolectric.buildActivity(SceneListActivity::class.java, Intent(app, SceneListActivity::class.java)).setup().get()
        val recycler = list.binding.dividerBottom as RecyclerView
        // Returns null when the position has no bound holder, so the wait below can keep polling.
        fun row(i: Int) = (recycler.findViewHolderForAdapterPosition(i) as SceneCardViewHolder?)?.binding
        // Measuring and laying out inside the condition rebinds rows on each poll; once row 1
        // exists, both cards are bound.
        ShellTestSupport.waitUntil { recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920); row(1) != null }

        val rows = (0..1).map { row(it)!! }
        val evenRow = rows.single { it.nameText.text.toString() == "Evening" }
        // The count string is formatted with Evening's single task.
        assertEquals(app.getString(2131886842, 1), evenRow.countText.text.toString())
        // Before the tap, Morning is the current scene.
        assertEquals(listOf(1, 0), scenes().map { it.isDefault })

        evenRow.cardView.performClick()
        ShellTestSupport.waitUntil { scenes().firstOrNull { it.isDefault == 1 }?.id == evening }
        // Only one scene stays current: the tap sets Evening and clears Morning.
        assertEquals(listOf("Morning" to 0, "Evening" to 1), scenes().map { it.name to it.isDefault })
    }
}
