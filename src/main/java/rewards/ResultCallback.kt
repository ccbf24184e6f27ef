package rewards

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.rewards.RewardImageUpload
import app.rewards.importRewardsFromUri
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity
import kotlinx.coroutines.launch

/**
 * Document picker results of the reward manager: kind 0 writes the pending export to the created
 * file, kind 1 imports the opened one. A cancelled picker (no Uri) does nothing.
 */
class ResultCallback(private val activity: RewardManageActivity, private val kind: Int) : ActivityResultCallback<Uri?> {
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(uri: Uri?) {
        if (uri == null) return
        if (kind == 0) {
            val export = activity.actionHelper as? suspend () -> Any? ?: return
            activity.actionHelper = null
            activity.coroutineScope.launch { RewardImageUpload(activity, export, uri) }
        } else {
            activity.coroutineScope.launch { importRewardsFromUri(activity, uri) }
        }
    }
}
