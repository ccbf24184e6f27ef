/*
 * Tests CheckinLogViewModel over check-ins made with CheckinRepository2. load fills
 * filteredLogsView, and applyFilters narrows it by the taskId and startDate fields.
 * CheckinSubmitter revokes an entry by id and posts a message to messagesView. load answers
 * asynchronously, so each test waits with settle before reading the list. The database singleton
 * is closed and cleared after each test.
 */
package app.statistics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.checkin.CheckinRepository2
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckinLogViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun theLogListsTheScenesCheckinsAndFiltersByTaskAndDate() {
        val db = AppDatabase.getDatabase(app)
        val read = runBlocking(Dispatchers.IO) {
            val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            val read = db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Read", addPoints = 5))
            val walk = db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Walk", addPoints = 3))
            val repo = CheckinRepository2(db)
            // Read on two days and Walk on one give three log rows.
            repo.checkIn(1, sceneId, read, "2026-03-01", "", null)
            repo.checkIn(1, sceneId, walk, "2026-03-01", "", null)
            repo.checkIn(1, sceneId, read, "2026-03-02", "", null)
            read
        }
        val vm = CheckinLogViewModel(app, db, null, null)
        vm.load()
        settle { vm.filteredLogsView.value?.size == 3 }
        // logsView holds the task filter choices as pairs whose second part is the label: All
        // tasks plus one per task.
        assertEquals(listOf("All tasks", "Read", "Walk"), vm.logsView.value!!.map { it.second }.sorted())

        vm.taskId = read
        // Reads the fields set just before it, so it must follow each change; the result is
        // asserted without waiting.
        vm.applyFilters()
        assertEquals(2, vm.filteredLogsView.value!!.size)
        vm.startDate = "2026-03-02"
        // Combined with the task filter, only Read on 2026-03-02 remains of its two entries.
        vm.applyFilters()
        assertEquals(listOf("2026-03-02"), vm.filteredLogsView.value!!.map { it.targetDate })
    }

    @Test
    fun revokingAnEntryRemovesItAndASecondRevokeSaysItIsGone() {
        val db = AppDatabase.getDatabase(app)
        runBlocking(Dispatchers.IO) {
            val sceneId = db.sceneDao().insert(SceneEntity(userId = 1, name = "Home", isDefault = 1))
            val read = db.taskDao().insert(TaskEntity(sceneId = sceneId, name = "Read", addPoints = 5))
            CheckinRepository2(db).checkIn(1, sceneId, read, "2026-03-01", "", null)
        }
        val vm = CheckinLogViewModel(app, db, null, null)
        vm.load()
        settle { vm.filteredLogsView.value?.size == 1 }
        val id = vm.filteredLogsView.value!!.single().id

        // The first submit revokes the log and removes it from the list; the second finds no entry
        // with that id and says so.
        runBlocking { CheckinSubmitter(vm, "2026-03-01", id).submit() }
        assertEquals(0, vm.filteredLogsView.value!!.size)
        assertEquals("Check-in revoked", vm.messagesView.value)
        runBlocking { CheckinSubmitter(vm, "2026-03-01", id).submit() }
        assertEquals("Check-in not found", vm.messagesView.value)
    }
}
