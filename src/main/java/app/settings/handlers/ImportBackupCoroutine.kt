/*
 * Imports a backup from the given Uri on the IO dispatcher, then clears the activity's
 * suppressListener flag and reacts to the result. On success it drops the cached database,
 * reschedules reminders from the imported data and shows a long toast. On failure it shows only a
 * short toast.
 */
package app.settings.handlers

import android.net.Uri
import android.widget.Toast
import app.alarm.ReminderUtil
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.settings.BackupRestoreActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ImportBackupCoroutine(
    private val activity: BackupRestoreActivity,
    private val uri: Uri
) {

    suspend fun run() {
        val ok = withContext(Dispatchers.IO) { importBackup(activity, uri) }
        activity.suppressListener = false
        if (ok) {
            // Close and drop the cached DB instance so the next access reopens it
            AppDatabase.INSTANCE?.close()
            AppDatabase.INSTANCE = null
            // Reschedule reminders for the new data
            val appContext = activity.applicationContext as DailyStarApplication
            // Called after INSTANCE is set to null, so this getDatabase call is the "next access"
            // that reopens the database.
            ReminderUtil.refreshReminders(appContext, AppDatabase.getDatabase(appContext))
            Toast.makeText(activity, R.string.msg_import_success, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity, R.string.msg_import_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
