package app.rewards

import app.checkin.BackupRepository
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity
import kotlinx.coroutines.launch

/**
 * Callback for RewardManageActivity: [kind] 0 launches the manage task, 1 builds the view model factory,
 * any other value builds the repository.
 */
internal class RewardManageFactory(private val activity: RewardManageActivity, private val kind: Int) : () -> Any {
    override operator fun invoke(): Any = when (kind) {
        0 -> {
            // launch returns at once, so the caller gets Unit and never sees the task's outcome.
            activity.coroutineScope.launch { RewardManageTask(activity) }
            Unit
        }
        1 -> {
            // The application must be a DailyStarApplication, otherwise the cast throws.
            ViewModelFactory(AppDatabase.getInstance(activity.getApplication() as DailyStarApplication), activity.getApplication(), 1)
        }
        else -> {
            // Each call builds a new repository.
            BackupRepository(AppDatabase.getInstance(activity.getApplication() as DailyStarApplication))
        }
    }
}
