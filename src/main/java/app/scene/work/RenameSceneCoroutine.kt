/*
 * Renames the current scene by running updateSceneTitleCoroutine on the IO dispatcher, then shows
 * the updated count in a toast and reloads the detail view model.
 */
package app.scene.work

import app.alarm.ReminderUtil
import android.widget.Toast
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun renameSceneCoroutine(activity: SceneDetailActivity, name: String) {
    // setControlsEnabled gets true here and false in finally, so the false call runs on success,
    // failure and cancellation.
    SceneDetailActivity.setControlsEnabled(activity, true)
    try {
        val updatedCount = withContext(Dispatchers.IO) {
            updateSceneTitleCoroutine(activity, name)
        }
        // The result is typed Any?, so it is cast to Number; a non-numeric result throws and ends
        // in the rename_failed toast.
        val count = (updatedCount as Number).toInt()
        Toast.makeText(activity, activity.getString(R.string.rename_success, count), 0).show()
        activity.getViewModel().reload()
        // Reminders are rescheduled only when at least one row changed, so a count of 0 skips the
        // database work.
        if (count > 0) {
            ReminderUtil.refreshReminders(
                activity,
                AppDatabase.getInstance(activity.getApplication() as DailyStarApplication)
            )
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Toast.makeText(activity, activity.getString(R.string.rename_failed), 0).show()
    } finally {
        SceneDetailActivity.setControlsEnabled(activity, false)
    }
}
