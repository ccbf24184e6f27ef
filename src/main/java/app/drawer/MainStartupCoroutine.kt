/*
 * Opens the main screen at a task. It resolves a target scene id, switches scenes when the active
 * one differs, then selects the task list tab and posts a scroll request. Only after that does it
 * start the navigation and alarm observers. Database work runs on Dispatchers.IO, and the UI steps
 * run back on the caller's context.
 */
package app.drawer

import app.home2.HomeTaskScrollRequest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun MainStartupCoroutine(
    input: Ref.ObjectRef<String>,
    activity: MainActivity,
    taskId: Long,
    pair: Triple<Long, Int, String>?
) {
    var targetSceneId: Long? = null
    if (!(input.element as CharSequence).isBlank()) {
        // A non-numeric id such as "abc" becomes null and ends startup below, while "42" gives 42.
        targetSceneId = (input.element as String).toLongOrNull()
    } else {
        // No scene id given: resolve it from the task.
        targetSceneId = withContext(Dispatchers.IO) {
            TaskSceneIdLookup(activity, taskId)
        }
    }

    // Returning here also skips collectNavigationState and observeAlarms.
    if (targetSceneId == null || targetSceneId <= 0) return

    val currentSceneId = withContext(Dispatchers.IO) {
        MainSceneIdLookup(activity)
    }
    if (currentSceneId == null || currentSceneId != targetSceneId) {
        withContext(Dispatchers.IO) {
            MainSeedCoroutine(activity, targetSceneId)
        }
    }

    val vm = activity.homeNavigationViewModel
    vm.started.set(true)

    val b = activity.binding
    (b.bottomNav as BottomNavigationView).setSelectedItemId(R.id.nav_task_list)

    vm.sceneFlow.value =
        HomeTaskScrollRequest(
            taskId, // targetTaskId
            pair?.second,
            pair?.third
        )

    activity.collectNavigationState()
    activity.observeAlarms()
}
