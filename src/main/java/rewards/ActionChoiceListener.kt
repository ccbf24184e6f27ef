/*
 * Gives the reward manager's two-item choice dialog its click handling. Item 0 opens the
 * activity's document picker for JSON, or any file type. Any other item reads the clipboard's
 * first item as text and passes it to deleteRewardWithToast on the activity's coroutine scope.
 */
package rewards

import android.content.ClipboardManager
import android.content.DialogInterface
import app.rewards.deleteRewardWithToast
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity
import kotlinx.coroutines.launch

/**
 * The import dialog's choice (kind 0): 0 opens a JSON file, 1 imports the clipboard's text.
 */
class ActionChoiceListener(private val activity: RewardManageActivity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == 0) {
            activity.importLauncher.launch(arrayOf("application/json", "*/*"))
        } else {
            val clipboard = activity.getSystemService(ClipboardManager::class.java)
            // A missing clip or an empty clip becomes an empty string through orEmpty.
            // coerceToText turns non-text items, such as a Uri, into text.
            val text = clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(activity)?.toString().orEmpty()
            activity.coroutineScope.launch { deleteRewardWithToast(activity, text) }
        }
    }
}
