package com.ixdarex.dailystarpro2.ui.statistics

import android.content.Intent
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ShellTestSupport.app
import com.ixdarex.dailystarpro2.ShellTestSupport.closeDatabase
import com.ixdarex.dailystarpro2.ShellTestSupport.waitUntil
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckinLogActivityTest {
    @After
    fun tearDown() = closeDatabase()

    private fun names(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_task).text.toString() }.sorted()

    @Test
    fun listsTheCheckinsAndFiltersByTask() {
        val db = AppDatabase.getDatabase(app)
        val sceneId = runBlocking(Dispatchers.IO) {
            val scene = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            val read = db.taskDao().insert(TaskEntity(sceneId = scene, name = "Read", addPoints = 5))
            val run = db.taskDao().insert(TaskEntity(sceneId = scene, name = "Run", addPoints = 3))
            for ((task, name, date) in listOf(Triple(read, "Read", "2024-05-01"), Triple(read, "Read", "2024-05-02"), Triple(run, "Run", "2024-05-02")))
                db.checkinLogDao().insert(CheckinLogEntity(userId = 1, sceneId = scene, taskId = task, targetDate = date, status = "normal", taskName = name))
            scene
        }
        val intent = Intent(app, CheckinLogActivity::class.java).putExtra("checkin_log_scene_id", sceneId)
        val log = Robolectric.buildActivity(CheckinLogActivity::class.java, intent).setup().get()
        val list = log.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.childCount == 3 }
        assertEquals(listOf("Read", "Read", "Run"), names(list))
        val spinner = log.findViewById<Spinner>(R.id.spinner_task)
        waitUntil { spinner.adapter?.count == 3 && !log.autoLoad }
        val runPosition = (0 until 3).first { spinner.adapter.getItem(it) == "Run" }
        spinner.setSelection(runPosition)
        waitUntil { list.childCount == 1 }
        assertEquals(listOf("Run"), names(list))
    }
}
