/*
 * Exports a scene's tasks as text. The text is built on the IO dispatcher and written by the
 * export-file helper, and a toast reports success or failure. Controls are toggled with true
 * before the work and with false in the finally block.
 */
package app.scene.work

import android.widget.Toast
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tls.CharUtils

suspend fun sceneExportCoroutine(sceneDetailActivity: SceneDetailActivity, sceneId: Long) {
    SceneDetailActivity.setControlsEnabled(sceneDetailActivity, true)
    try {
        val text = withContext(Dispatchers.IO) { sceneLoadCoroutine(sceneDetailActivity, sceneId) }
        CharUtils.writeExportFile(sceneDetailActivity, text)
        Toast.makeText(sceneDetailActivity, sceneDetailActivity.getString(2131886330), 0).show()
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops without showing the failure toast.
        if (e is CancellationException) throw e
        Toast.makeText(sceneDetailActivity, sceneDetailActivity.getString(2131886332), 0).show()
    } finally {
        SceneDetailActivity.setControlsEnabled(sceneDetailActivity, false)
    }
}
