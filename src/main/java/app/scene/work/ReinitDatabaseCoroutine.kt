/*
 * Calls clearScene for id 1 with the given delay on the view model's repository, reloads the view
 * model, reschedules reminders from the app database and emits on the home screen's default flow.
 */
package app.scene.work

import app.alarm.ReminderUtil
import android.app.Application
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import app.home2.HomeFlows

suspend fun reinitDatabaseCoroutine(repository: SceneViewModel, delayMillis: Long) {
    val database = repository.repository
    database.clearScene(1L, delayMillis)
    repository.refresh()
    ReminderUtil.refreshReminders(
        repository.getApplication<Application>(),
        AppDatabase.getInstance(repository.getApplication<DailyStarApplication>())
    )
    HomeFlows.defaultFlow.tryEmit(Unit)
}
