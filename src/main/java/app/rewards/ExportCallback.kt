/*
 * Exports the chosen scene ids with their tasks from the scene list. The export query runs on the
 * IO dispatcher, then the activity's scope writes the text and shows a success or failure toast.
 */
package app.rewards

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.checkin.BackupRepository
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tls.CharUtils

/** Kind 2: the scene list's "copy to clipboard" export: the selected scenes with their tasks go to the clipboard as JSON. */
class ExportCallback(private val activity: SceneListActivity, private val ids: List<Long>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            try {
                // A new repository over the database from AppDatabase.getInstance, so the blocking
                // read stays off the main thread.
                val json = withContext(Dispatchers.IO) {
                    BackupRepository(AppDatabase.getInstance(activity.application as DailyStarApplication)).exportScenesWithTasks(ids)
                }
                CharUtils.writeExportFile(activity, json)
                Toast.makeText(activity, activity.getString(R.string.export_success), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                // Reached on any exception from the export or from writeExportFile.
                Toast.makeText(activity, activity.getString(R.string.export_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
