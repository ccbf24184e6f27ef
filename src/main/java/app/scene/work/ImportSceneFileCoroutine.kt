/*
 * Imports scenes from a chosen file: reads the URI as UTF-8 text, has the backup repository import
 * it on the IO dispatcher, toasts the count and refreshes the list, with dividerTop shown and
 * hintText disabled throughout.
 */
package app.scene.work

import android.net.Uri
import android.view.View
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity
import java.io.InputStreamReader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从文件导入场景的挂起函数。
 */
class ImportSceneFileCoroutine(private val activity: SceneListActivity, private val fileUri: Uri, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.binding.dividerTop.visibility = View.VISIBLE
        activity.binding.hintText.isEnabled = false
        try {
            val inputStream = activity.contentResolver.openInputStream(fileUri)
            // A null stream from the resolver becomes empty text instead of an error, and use
            // closes the stream after reading.
            val content = inputStream?.use { InputStreamReader(it, Charsets.UTF_8).buffered().readText() }.orEmpty()
            val count = withContext(Dispatchers.IO) {
                val backupRepo = activity.factoryDelegate.value
                backupRepo.importBackupJson(content)
            }
            android.widget.Toast.makeText(
                activity,
                activity.getString(R.string.toast_import_result, count),
                android.widget.Toast.LENGTH_SHORT
            ).show()
            activity.getViewModel().refresh()
            // Reminders are rebuilt only when at least one scene was imported, so a zero count
            // skips the database work.
            if (count > 0) app.alarm.ReminderUtil.refreshReminders(activity, com.ixdarex.dailystarpro2.data.local.db.AppDatabase.getInstance(activity.application as com.ixdarex.dailystarpro2.DailyStarApplication))
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled job ends without showing the failure toast.
            if (e is CancellationException) throw e
            android.widget.Toast.makeText(activity, activity.getString(R.string.toast_import_failed), android.widget.Toast.LENGTH_SHORT).show()
        } finally {
            // Runs on success, failure and cancellation alike, so the busy state is undone on
            // every exit path.
            activity.binding.dividerTop.visibility = View.GONE
            activity.binding.hintText.isEnabled = true
        }
    }
}
