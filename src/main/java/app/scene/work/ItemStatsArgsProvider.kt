/*
 * Supplies one argument for the item statistics screen, chosen by argumentIndex: 0 gives the task
 * ID, 1 the scene ID, and any other index a view model factory.
 */
package app.scene.work

import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.ui.scene.ItemStatsActivity

/**
 * 按 argumentIndex 提供 Intent Extra 中的任务 ID、场景 ID，或创建 CheckinViewModel 的工厂。
 */
class ItemStatsArgsProvider(
    private val activity: ItemStatsActivity,
    private val argumentIndex: Int
) : () -> Any {
    override fun invoke(): Any = when (argumentIndex) {
        0 -> activity.intent.getLongExtra("task_id", 0L)
        1 -> activity.intent.getLongExtra("scene_id", 0L)
        else -> {
            val application = activity.application as DailyStarApplication
            val taskId = activity.lazyPoints.value as Long
            val sceneId = activity.lazyBadges.value as Long
            // The factory ignores modelClass and builds a CheckinViewModel from the task and scene
            // IDs that were read when invoke ran.
            object : androidx.lifecycle.ViewModelProvider.Factory { @Suppress("UNCHECKED_CAST") override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = CheckinViewModel(application, taskId, sceneId) as T }
        }
    }
}
