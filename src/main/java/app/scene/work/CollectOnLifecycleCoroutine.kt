/*
 * Runs the scene list's two UI collectors only while the activity is at least STARTED: each time
 * it reaches STARTED, the state and loading collectors launch side by side, and leaving STARTED
 * cancels both.
 */
package app.scene.work

import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity

/** 随 Activity 生命周期收集场景列表与加载状态。 */
class CollectOnLifecycleCoroutine(private val activity: SceneListActivity, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // invoke stays suspended until repeatOnLifecycle returns.
        activity.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) { launch { CollectSceneStateCoroutine(activity)() }; launch { CollectSceneAlertCoroutine(activity)() } }
    }
}
