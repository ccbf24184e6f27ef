/*
 * Calls repository.clearScene for the user and the given scene, then refreshes reminders against
 * the app database so they follow the changed scene data.
 */
package app.drawer

import app.alarm.ReminderUtil
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase

/**
 * 通过仓库更新场景，然后刷新提醒
 */
suspend fun MainActivity.SceneDataInitializer(sceneId: Long) {
    repository.clearScene(userId, sceneId)
    ReminderUtil.refreshReminders(
        application,
        AppDatabase.getInstance(application as DailyStarApplication)
    )
}
