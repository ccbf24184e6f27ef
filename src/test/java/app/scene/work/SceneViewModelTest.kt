/*
 * Checks SceneViewModel's list after the current scene goes away. Two scenes are added through the
 * view model's repository, one task is put in the second, and warmUpDatabaseCoroutine is run with
 * the first. listed then idles the main looper until loading is false and returns the scenes with
 * their task counts.
 */
package app.scene.work

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.checkin.SceneWithItemCount
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The scene list's model: scenes with task counts, deleting the current scene. */
@RunWith(RobolectricTestRunner::class)
class SceneViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun listed(vm: SceneViewModel): List<SceneWithItemCount> {
        // Polls up to 100 times, 20 ms apart, about two seconds, before failing with still
        // loading.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Compared with false, so a null loading value still counts as loading.
            if (vm.loading.value == false) return vm.scenes.value as List<SceneWithItemCount>
            Thread.sleep(20)
        }
        throw AssertionError("still loading")
    }

    @Test
    fun deletingTheCurrentSceneMakesAnotherCurrent() {
        val vm = SceneViewModel(app)
        val (first, second) = runBlocking(Dispatchers.IO) {
            val a = vm.repository.addSceneWithReward(1L, "Morning", "", "")
            val b = vm.repository.addSceneWithReward(1L, "Evening", "", "")
            vm.repository.taskDao.insert(TaskEntity(sceneId = b, name = "Read"))
            a to b
        }
        runBlocking(Dispatchers.IO) { warmUpDatabaseCoroutine(vm, first) }

        // Only the second scene is left, now marked default, with its one task counted.
        val scene = listed(vm).single()
        assertEquals(second, scene.scene.id)
        assertEquals(1L, scene.scene.isDefault.toLong())
        assertEquals(1, scene.itemCount)
    }
}
