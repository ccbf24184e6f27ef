/*
 * Deletes each listed task id one at a time, reloads the view model, then has reminders refreshed
 * from the app database.
 */
package app.scene.work

import android.app.Application
import app.alarm.ReminderUtil
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase

suspend fun removeScenesCoroutine(list: List<Long>, sceneViewModel2: SceneViewModel2) {
    for (number in list) {
        sceneViewModel2.sceneRepository.taskDao.deleteTaskById(number)
    }
    // The reload runs once, after every delete has finished.
    sceneViewModel2.reload()
    val application: Application = sceneViewModel2.getApplication()
    // This is the same application object, typed as the app class that getInstance takes.
    val dailyStarApplication: DailyStarApplication = sceneViewModel2.getApplication()
    ReminderUtil.refreshReminders(application, AppDatabase.getInstance(dailyStarApplication))
}
