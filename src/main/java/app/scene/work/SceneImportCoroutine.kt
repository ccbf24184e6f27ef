/*
 * Imports scenes from a document given by URI. Its whole text is read as UTF-8 and handed to the
 * title-update step on the IO dispatcher, and the returned count is shown in a toast. The screen's
 * view model is then reloaded, and reminders are refreshed only when the count is positive. Any
 * error other than cancellation shows a failure toast. Controls get true before the work and false
 * in the finally block.
 */
package app.scene.work

import android.net.Uri
import android.widget.Toast
import app.alarm.ReminderUtil
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader

suspend fun sceneImportCoroutine(sceneDetailActivity: SceneDetailActivity, uri: Uri) {
    SceneDetailActivity.setControlsEnabled(sceneDetailActivity, true)
    try {
        val inputStream = sceneDetailActivity.contentResolver.openInputStream(uri)
        // A null stream from the resolver gives empty text, which is still passed on to the update
        // step.
        val text = if (inputStream != null) {
            BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).use { it.readText() }
        } else {
            ""
        }
        val count = withContext(Dispatchers.IO) { updateSceneTitleCoroutine(sceneDetailActivity, text) as Int }
        Toast.makeText(sceneDetailActivity, sceneDetailActivity.getString(2131886549, count), 0).show()
        sceneDetailActivity.getViewModel().reload()
        // Reminders only need rescheduling when something was imported
        if (count > 0) {
            val dailyStarApplication = sceneDetailActivity.application as DailyStarApplication
            ReminderUtil.refreshReminders(sceneDetailActivity, AppDatabase.getInstance(dailyStarApplication))
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Toast.makeText(sceneDetailActivity, sceneDetailActivity.getString(2131886548), 0).show()
    } finally {
        SceneDetailActivity.setControlsEnabled(sceneDetailActivity, false)
    }
}
