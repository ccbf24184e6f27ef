package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity

/**
 * 导出奖励或场景数据。
 * @param type 任务类型标识：0 奖励管理，1 场景管理。
 */

internal suspend fun StateValueLoader(type: Int, host: Any): Any?  {
    // Any type other than 0 is handled as scene export; a host of the wrong class throws
    // ClassCastException.
    return when (type) {
        0 -> {
            val activity = host as RewardManageActivity
            activity.lazyDelegate.value.exportRewards(null)
        }
        else -> {
            val activity = host as SceneListActivity
            activity.factoryDelegate.value.exportScenes()
        }
    }
}

// Java callers build the loader as new StateValueLoader(host, null, type) and run it later.
class StateValueLoader(private val host: Any, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?, private val type: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = StateValueLoader(type, host)
}
