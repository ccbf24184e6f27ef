/*
 * Exports a list of task ids from the scene detail screen. The database export runs on the IO
 * dispatcher, and the resulting text is written and a toast shown back in the activity's
 * main-thread scope.
 */
package app.rewards

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.checkin.BackupRepository
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tls.CharUtils

/** Kind 1: the scene detail's "copy to clipboard" export: the selected tasks go to the clipboard as JSON. */
class ActivityListAction(private val activity: SceneDetailActivity, private val ids: List<Long>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Tied to the activity's lifecycle scope, so the work is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            try {
                val json = withContext(Dispatchers.IO) {
                    BackupRepository(AppDatabase.getInstance(activity.application as DailyStarApplication)).exportTasks(ids)
                }
                CharUtils.writeExportFile(activity, json)
                Toast.makeText(activity, activity.getString(R.string.export_success), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                // Any exception from the export or the write ends here with the failure toast.
                Toast.makeText(activity, activity.getString(R.string.export_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
