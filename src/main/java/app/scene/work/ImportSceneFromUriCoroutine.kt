/*
 * Runs a caller-supplied string producer on the IO dispatcher and writes its result as UTF-8 to
 * the Uri's output stream, showing dividerTop while the work runs (0 is View.VISIBLE) and
 * reporting the outcome in a toast.
 */
package app.scene.work

import android.net.Uri
import android.widget.Toast
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun importSceneFromUriCoroutine(
    activity: SceneListActivity,
    onDone: (() -> Unit)?,
    block: suspend () -> String,
    uri: Uri
) {
    activity.binding.dividerTop.visibility = 0 // VISIBLE
    try {
        val selectedEntries = withContext(Dispatchers.IO) {
            block()
        }
        withContext(Dispatchers.IO) {
            activity.contentResolver.openOutputStream(uri)!!.use { it.write(selectedEntries.toByteArray(Charsets.UTF_8)) }
        }
        Toast.makeText(activity, activity.getString(R.string.export_saved), 0).show()
        onDone?.invoke()
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops instead of showing the failure toast.
        if (e is CancellationException) throw e
        Toast.makeText(activity, activity.getString(R.string.share_failed), 0).show()
    } finally {
        // 8 is View.GONE; it is set in finally so the divider hides after success, failure and
        // cancellation alike.
        activity.binding.dividerTop.visibility = 8
    }
}
