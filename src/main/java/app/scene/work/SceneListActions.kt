/*
 * Bundles three scene list actions into one function object chosen by kind. Kind 0 launches a list
 * refresh in the lifecycle scope, kind 1 builds a BackupRepository over the app database, and any
 * other value exits selection mode.
 */
package app.scene.work

import androidx.lifecycle.lifecycleScope
import app.checkin.BackupRepository
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity
import kotlinx.coroutines.launch

class SceneListActions(private val activity: SceneListActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when(kind) {
            0 -> {
                // launch does not wait, so invoke returns Unit before the refresh ends.
                activity.lifecycleScope.launch { SceneListRefresher(activity).refresh() }
                return Unit
            }
            1 -> {
                val database = AppDatabase.getInstance(activity.application as DailyStarApplication)
                return BackupRepository(database)
            }
            else -> {
                activity.exitSelectionMode()
                return Unit
            }
        }
    }
}
