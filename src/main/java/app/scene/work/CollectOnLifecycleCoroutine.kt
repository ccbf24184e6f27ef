package app.scene.work

import androidx.lifecycle.W_2
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity

/** 随 Activity 生命周期运行 SceneListLaunchCoroutine。 */
class CollectOnLifecycleCoroutine(private val activity: SceneListActivity) {
    suspend operator fun invoke() {
        // invoke stays suspended until W_2.i returns.
        W_2.i(activity, SceneListLaunchCoroutine(activity))
    }
}
