/*
 * Handles leaving the scene form. It counts the stored scenes on the IO dispatcher. When the count
 * is zero it builds an alert and shows it through ToolbarUtils; any other count finishes the
 * activity.
 */
package app.scene.work

import androidx.appcompat.app.AlertDialog
import app.drawer.DialogButtonClickListener
import app.work.ToolbarUtils
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SceneDuplicateChecker(private val activity: CreateSceneActivity) {
    suspend operator fun invoke() {
        // With no scenes yet, show a dialog instead of closing
        if (withContext(Dispatchers.IO) { SceneCounter(activity).invoke() } == 0) {
            val alert = AlertDialog.Builder(activity)
            alert.setTitle(activity.getString(2131886136))
            alert.setMessage(activity.getString(2131886135))
            alert.setNegativeButton(activity.getString(2131886216), null)
            // The positive button passes the activity and the value 1 to
            // DialogButtonClickListener; the negative button only closes the dialog.
            alert.setPositiveButton(activity.getString(2131886712), DialogButtonClickListener(activity, 1))
            ToolbarUtils.showDialog(alert)
        }
        else activity.finish()
    }
}
