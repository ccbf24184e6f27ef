/*
 * Returns the scene id of the task with the given id, or null when no task matches.
 */
package app.drawer

import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase

suspend fun TaskSceneIdLookup(activity: MainActivity, taskId: Long): Long? {
    val app = activity.getApplication() as DailyStarApplication
    return AppDatabase.getDatabase(app).getTaskDao().findById(taskId)?.sceneId
}
