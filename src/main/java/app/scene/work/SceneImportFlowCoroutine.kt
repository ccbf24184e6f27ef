/*
 * Runs a supplied text-producing task on the IO dispatcher and writes its result as UTF-8 bytes to
 * the document at the URI. It then shows a toast and calls the optional action. Errors other than
 * cancellation show a different toast and skip the action.
 */
package app.scene.work

import android.net.Uri
import android.widget.Toast
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sceneImportFlowCoroutine(
    sceneDetailActivity: SceneDetailActivity,
    action: (() -> Unit)?,
    task: suspend () -> String,
    uri: Uri
) {
    SceneDetailActivity.setControlsEnabled(sceneDetailActivity, true)
    try {
        // Produce the text first, then write it to the chosen document
        val text = withContext(Dispatchers.IO) { runTaskCoroutine(task) }
        // A null output stream fails the !! check and is reported like any other error.
        withContext(Dispatchers.IO) { sceneDetailActivity.contentResolver.openOutputStream(uri)!!.use { it.write(text.toByteArray(Charsets.UTF_8)) } }
        Toast.makeText(sceneDetailActivity, sceneDetailActivity.getString(2131886339), 0).show()
        action?.invoke()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Toast.makeText(sceneDetailActivity, sceneDetailActivity.getString(2131886332), 0).show()
    } finally {
        SceneDetailActivity.setControlsEnabled(sceneDetailActivity, false)
    }
}
