/*
 * Refreshes the scene list for SceneListActivity. It shows dividerTop and disables hintText, loads
 * all scenes on the IO dispatcher and passes them to CharUtils.writeExportFile back on the
 * caller's context. It then toasts success or failure, and the finally block restores both views
 * on every exit.
 */
package app.scene.work

import android.view.View
import android.widget.Toast
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity
import kotlinx.coroutines.CancellationException
import tls.CharUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SceneListRefresher(private val activity: SceneListActivity) {
    suspend fun refresh() {
        activity.binding.dividerTop.visibility = View.VISIBLE
        activity.binding.hintText.isEnabled = false
        try {
            val scenes = withContext(Dispatchers.IO) {
                LoadAllScenesCoroutine(activity)()
            }
            CharUtils.writeExportFile(activity, scenes)
            Toast.makeText(activity, activity.getString(R.string.toast_refresh_success), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled refresh shows no failure toast and
            // stays cancelled.
            if (e is CancellationException) throw e
            Toast.makeText(activity, activity.getString(R.string.toast_refresh_failed), Toast.LENGTH_SHORT).show()
        } finally {
            activity.binding.dividerTop.visibility = View.GONE
            activity.binding.hintText.isEnabled = true
        }
    }
}
