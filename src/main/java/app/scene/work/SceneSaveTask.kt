/*
 * Saves the scene form. A non-zero sceneId updates the existing scene through SceneSaver. Zero
 * adds a scene through SceneUpdater and passes the returned id to SceneDeleter, with each
 * repository call on the IO dispatcher. Reminders are then refreshed, the home flow is signalled,
 * and the activity finishes with RESULT_OK (-1).
 */
package app.scene.work

import android.widget.Toast
import app.alarm.ReminderUtil
import app.checkin.SceneRepository
import app.home2.HomeFlows
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SceneSaveTask(
    private val repository: SceneRepository,
    private val activity: CreateSceneActivity,
    private val name: String,
    private val description: String,
) {
    suspend operator fun invoke() {
        try {
            if (activity.sceneId != 0L) {
                withContext(Dispatchers.IO) { SceneSaver(repository, activity, name, description).invoke() }
                Toast.makeText(activity, activity.getString(2131886885), 0).show()
            }
            else {
                // The untyped add result is read as a Number and converted to a Long id; any other
                // type throws into the catch.
                val add = (withContext(Dispatchers.IO) { SceneUpdater(repository, activity, name, description).invoke() } as Number).toLong()
                withContext(Dispatchers.IO) { SceneDeleter(repository, add).invoke() }
                Toast.makeText(activity, activity.getString(2131886843), 0).show()
            }
            val application = activity.application
            ReminderUtil.refreshReminders(application, AppDatabase.getInstance(application as DailyStarApplication))
            HomeFlows.defaultFlow.tryEmit(Unit)
            activity.setResult(-1)
            activity.finish()
        } catch (e: Exception) {
            // On failure the save button and toolbar item are enabled again, and the button text
            // is chosen again by sceneId.
            Toast.makeText(activity, activity.getString(2131886877), 0).show()
            activity.binding.saveButton.setEnabled(true)
            activity.binding.saveButton.setText(
                activity.getString(if (activity.sceneId != 0L) 2131886880 else 2131886879)
            )
            activity.binding.toolbar.getMenu()?.findItem(2131230796)?.setEnabled(true)
        }
    }
}
