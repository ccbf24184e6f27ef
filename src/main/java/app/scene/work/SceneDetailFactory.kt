/*
 * Holds the detail activity and a kind code, and builds or runs the chosen thing only when invoke
 * is called, returning it as Any? for the caller to cast.
 */
package app.scene.work

import app.checkin.BackupRepository
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity

// kind 0 leaves selection mode, 1 builds the view model factory, any other builds the repository
class SceneDetailFactory(
    private val activity: SceneDetailActivity,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                this.activity.exitSelectionMode()
                // Unit is returned so this branch still yields a value for the Any? result.
                Unit
            }
            1 -> {
                // A missing scene_id extra yields 0, which is passed on to the factory unchanged.
                val sceneId = this.activity.getIntent().getLongExtra("scene_id", 0L)
                val application = this.activity.getApplication() as DailyStarApplication
                SceneViewModelFactory(sceneId, application)
            }
            else -> {
                val application = this.activity.getApplication() as DailyStarApplication
                val dao = AppDatabase.getInstance(application)
                // Each call to this branch constructs a new BackupRepository over the instance
                // returned by AppDatabase.getInstance.
                BackupRepository(dao)
            }
        }
    }
}
