/*
 * Calls clearScene for the current user and the given scene, then refreshes reminders against the
 * app database; both steps run in order in the caller's coroutine.
 */
package app.drawer

import app.alarm.ReminderUtil
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase

suspend fun MainSeedCoroutine(activity: MainActivity, sceneId: Long) {
    activity.sceneRepository.clearScene(activity.userId, sceneId)
    ReminderUtil.refreshReminders(activity.getApplication(), AppDatabase.getDatabase(activity.getApplication() as DailyStarApplication))
}
