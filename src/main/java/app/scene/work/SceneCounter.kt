/*
 * Counts the scenes stored for user id 1 by loading them all from the scene DAO of the
 * application's database and returning the list size.
 */
package app.scene.work

import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity

class SceneCounter(private val activity: CreateSceneActivity) {
    suspend operator fun invoke(): Int {
        val database = AppDatabase.getInstance(activity.application as DailyStarApplication)
        val java = database.sceneDao().findAllByUser(1L)
        return java.size
    }
}
