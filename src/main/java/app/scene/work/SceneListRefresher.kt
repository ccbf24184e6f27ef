package app.scene.work

import android.view.View
import android.widget.Toast
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity
import common.ContextHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SceneListRefresher(private val activity: SceneListActivity) {
    suspend fun refresh() {
        activity.binding.progressOverlay.visibility = View.VISIBLE
        activity.binding.btnAddScene.isEnabled = false
        // The overlay and the disabled add button are restored in the finally block, so both reset
        // after success, failure or an exception.
        try {
            // Loading runs on the IO dispatcher. processText and the toasts then run back on the
            // caller's context.
            val scenes = withContext(Dispatchers.IO) {
                loadAllScenes(activity)
            }
            ContextHelpers.processText(activity, scenes)
            Toast.makeText(activity, activity.getString(R.string.toast_refresh_success), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(activity, activity.getString(R.string.toast_refresh_failed), Toast.LENGTH_SHORT).show()
        } finally {
            activity.binding.progressOverlay.visibility = View.GONE
            activity.binding.btnAddScene.isEnabled = true
        }
    }
}
