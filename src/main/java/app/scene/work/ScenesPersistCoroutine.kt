/*
 * Imports scenes from JSON text already in memory: the repository imports it on the IO dispatcher,
 * a toast reports the count, the list refreshes, and reminders are rebuilt if anything arrived,
 * while dividerTop shows and hintText stays disabled.
 */
package app.scene.work

import android.view.View
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 导入给定的场景数据文本（委托给 BackupRepository），并提示导入结果。
 */
class ScenesPersistCoroutine(private val activity: SceneListActivity, private val sceneName: String, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.binding.dividerTop.visibility = View.VISIBLE
        activity.binding.hintText.isEnabled = false
        try {
            val count = withContext(Dispatchers.IO) {
                val backupRepo = activity.factoryDelegate.value
                // sceneName is handed over whole as the backup text.
                backupRepo.importBackupJson(sceneName)
            }
            android.widget.Toast.makeText(
                activity,
                activity.getString(R.string.toast_import_result, count),
                android.widget.Toast.LENGTH_SHORT
            ).show()
            // The refresh runs even for a zero count, so the list reloads after any import that
            // did not throw.
            activity.getViewModel().refresh()
            if (count > 0) app.alarm.ReminderUtil.refreshReminders(activity, com.ixdarex.dailystarpro2.data.local.db.AppDatabase.getInstance(activity.application as com.ixdarex.dailystarpro2.DailyStarApplication))
        } catch (e: Exception) {
            // Cancellation is rethrown so it propagates instead of producing the failure toast.
            if (e is CancellationException) throw e
            android.widget.Toast.makeText(activity, activity.getString(R.string.toast_import_failed), android.widget.Toast.LENGTH_SHORT).show()
        } finally {
            // Restores the idle UI on every exit, including cancellation.
            activity.binding.dividerTop.visibility = View.GONE
            activity.binding.hintText.isEnabled = true
        }
    }
}
