/*
 * Builds the export string for the given rewards on Dispatchers.IO while the fab is disabled,
 * writes it with CharUtils.writeExportFile, and reports success or failure in a short toast.
 */
package app.rewards

import android.widget.Toast
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tls.CharUtils

suspend fun saveRewardsWithToast(activity: RewardManageActivity, rewards: List<Long>) {
    activity.binding.fab.isEnabled = false
    try {
        val json = withContext(Dispatchers.IO) { saveRewards(activity, rewards) }
        // Writing runs back on the caller's dispatcher, and a throw here also ends in the failure
        // toast.
        CharUtils.writeExportFile(activity, json)
        Toast.makeText(activity, activity.getString(R.string.reward_export_success), Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        // Cancellation is rethrown so it is not reported as a failed export.
        if (e is CancellationException) throw e
        Toast.makeText(activity, activity.getString(R.string.reward_export_failed), Toast.LENGTH_SHORT).show()
    } finally {
        activity.binding.fab.isEnabled = true
    }
}
