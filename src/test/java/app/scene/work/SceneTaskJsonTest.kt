/*
 * Round-trips a scene's tasks through BackupRepository's JSON. exportTasksForScene writes an array
 * whose entries carry a type, and importBackupEntries copies the entries into a target scene and
 * returns how many it added. Scenes come from SceneRepository.addSceneWithReward. Tasks are read
 * back with findLatestByUser, passing the scene id.
 */
package app.scene.work

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.checkin.BackupRepository
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The task JSON that scene detail exports and imports (file or clipboard). */
@RunWith(RobolectricTestRunner::class)
class SceneTaskJsonTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun exportedTasksImportIntoAnotherScene() = runBlocking(Dispatchers.IO) {
        val db = AppDatabase.getDatabase(app)
        val scenes = SceneRepository(app, db)
        val from = scenes.addSceneWithReward(1L, "Morning", "", "")
        val to = scenes.addSceneWithReward(1L, "Evening", "", "")
        // A weekly task with points, badges, time and a cycleConfig, so the copy can be checked
        // field by field.
        db.taskDao().insert(TaskEntity(sceneId = from, name = "Read", addPoints = 3, addBadges = 1, executeTime = "07:30",
            executeCycle = "weekly", cycleConfig = """{"weeklyDays":[0,2]}"""))
        val backup = BackupRepository(db)

        val json = backup.exportTasksForScene(from)
        // Each array entry is tagged with type "task".
        val entry = JSONArray(json).getJSONObject(0)
        assertEquals("task", entry.getString("type"))
        // The single entry is imported into the Evening scene.
        assertEquals(1, backup.importBackupEntries(to, json))

        // single() also checks that the target scene holds exactly one copy.
        val copy = db.taskDao().findLatestByUser(to).single()
        assertEquals(listOf("Read", 3, 1, "07:30", "weekly"), listOf(copy.name, copy.addPoints, copy.addBadges, copy.executeTime, copy.executeCycle))
        // The config is compared after parsing, so spacing in the stored string does not matter.
        assertEquals("[0,2]", JSONObject(copy.cycleConfig).getJSONArray("weeklyDays").toString())
    }

    @Test
    fun aSceneBackupIsNotImportedAsTasks() = runBlocking(Dispatchers.IO) {
        val db = AppDatabase.getDatabase(app)
        val scene = SceneRepository(app, db).addSceneWithReward(1L, "Morning", "", "")
        // A single scene object, not an array of task entries, imports nothing and adds no task.
        val imported = BackupRepository(db).importBackupEntries(scene, """{"version":1,"type":"scene","scene":{"name":"X"},"tasks":[]}""")
        assertEquals(0, imported)
        assertEquals(0, db.taskDao().findLatestByUser(scene).size)
    }
}
