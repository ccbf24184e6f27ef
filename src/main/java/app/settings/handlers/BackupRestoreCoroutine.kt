/*
 * Runs a backup export to the given Uri and reports the result: exportBackup runs on the IO
 * dispatcher, and control then returns to the caller's context.
 */
package app.settings.handlers

import android.net.Uri
import android.widget.Toast
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.settings.BackupRestoreActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BackupRestoreCoroutine(
    private val activity: BackupRestoreActivity,
    private val uri: Uri
) {

    suspend fun run() {
        val appContext = activity.applicationContext as DailyStarApplication
        val ok = withContext(Dispatchers.IO) {
            exportBackup(activity, uri, appContext)
        }
        // Cleared after the export finishes, whether it worked or not, and before the toast shows
        // success or failure.
        activity.suppressListener = false
        Toast.makeText(
            activity,
            if (ok) R.string.msg_export_success else R.string.msg_export_failed,
            Toast.LENGTH_SHORT
        ).show()
    }
}
