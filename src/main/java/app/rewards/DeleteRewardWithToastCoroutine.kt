/*
 * Imports through lookupRewardName on Dispatchers.IO while the activity's fab is disabled, then
 * shows the returned count in a success toast and reloads the rewards, or shows a failure toast.
 */
package app.rewards

import android.widget.Toast
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteRewardWithToast(activity: RewardManageActivity, rewardName: String) {
    activity.binding.fab.isEnabled = false
    try {
        val count = withContext(Dispatchers.IO) { lookupRewardName(activity, rewardName) }
        Toast.makeText(activity, activity.getString(R.string.reward_import_success, count), Toast.LENGTH_SHORT).show()
        activity.viewModel.loadRewards()
    } catch (e: Exception) {
        // Cancellation is rethrown so it reaches the caller instead of showing the failure toast.
        if (e is CancellationException) throw e
        Toast.makeText(activity, activity.getString(R.string.reward_import_failed), Toast.LENGTH_SHORT).show()
    } finally {
        // Re-enables the fab after success, failure or cancellation.
        activity.binding.fab.isEnabled = true
    }
}
