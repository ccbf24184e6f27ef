/*
 * Stand-in, for now: the first-commit src/main/java/app/drawer/ProviderFactory.kt holds this merged
 * producer with kinds for screens of later issues (Home, rewards, statistics, task form), so it
 * stays out of the build until they land. This copy has only kind 0, the main screen's scene
 * repository, as that file writes it. Delete this file when that one joins.
 */
package app.drawer

import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase

class ProviderFactory(private val kind: Int, private val source: Any) :
    () -> Any? {
    override fun invoke(): Any? {
        val activity = source as MainActivity
        val db = AppDatabase.getDatabase(activity.getApplication() as DailyStarApplication)
        return SceneRepository(activity, db)
    }
}
