/*
 * Builds an export string from the selected item ids on the IO dispatcher through
 * insertSceneItemsCoroutine, passes it to CharUtils.writeExportFile and reports success or failure
 * in a toast.
 */
package app.scene.work

import android.widget.Toast
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tls.CharUtils

suspend fun saveSceneItemsCoroutine(activity: SceneDetailActivity, items: List<*>) {
    SceneDetailActivity.setControlsEnabled(activity, true)
    try {
        val sharedContent = withContext(Dispatchers.IO) {
            insertSceneItemsCoroutine(activity, items)
        }
        CharUtils.writeExportFile(activity, sharedContent)
        Toast.makeText(activity, activity.getString(R.string.share_success), 0).show()
        // Selection mode is left only after the write succeeds, so on failure the current
        // selection stays in place.
        activity.exitSelectionMode()
    } catch (e: Exception) {
        // Cancellation is rethrown rather than reported as a share failure.
        if (e is CancellationException) throw e
        Toast.makeText(activity, activity.getString(R.string.share_failed), 0).show()
    } finally {
        SceneDetailActivity.setControlsEnabled(activity, false)
    }
}
