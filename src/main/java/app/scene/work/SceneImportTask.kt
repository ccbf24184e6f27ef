/*
 * Exports the selected scenes. While it runs, dividerTop is shown and hintText is disabled. The
 * JSON from SceneBatchSaver is written out through CharUtils, and a toast reports success or
 * failure.
 */
package app.scene.work

import android.widget.Toast
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tls.CharUtils

class SceneImportTask(private val activity: SceneListActivity, private val scenes: List<SceneEntity>) {
    suspend operator fun invoke() {
        activity.binding.dividerTop.setVisibility(0)
        activity.binding.hintText.setEnabled(false)
        try {
            try {
                val json = withContext(Dispatchers.IO) { SceneBatchSaver(activity, scenes).invoke() }
                // If the result is not a String the cast throws, and the catch shows the failure
                // toast.
                CharUtils.writeExportFile(activity, json as String)
                Toast.makeText(activity, activity.getString(2131886330), Toast.LENGTH_SHORT).show()
                activity.exitSelectionMode()
            } catch (e: Exception) {
                Toast.makeText(activity, activity.getString(2131886332), 0).show()
            }
        } finally {
            // Both views are restored whether the export succeeded or failed.
            activity.binding.dividerTop.setVisibility(8)
            activity.binding.hintText.setEnabled(true)
        }
    }
}
