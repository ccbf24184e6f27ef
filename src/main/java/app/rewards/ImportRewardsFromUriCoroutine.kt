/*
 * Reads the chosen file as UTF-8 text and hands it to fetchRewardName on Dispatchers.IO while the
 * fab is disabled, then reports the returned count or a failure in a toast and reloads the rewards
 * on success.
 */
package app.rewards

import android.net.Uri
import android.widget.Toast
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun importRewardsFromUri(activity: RewardManageActivity, fileUri: Uri) {
    activity.binding.fab.isEnabled = false
    try {
        // Opening and reading the file run on the caller's dispatcher, not on IO, and their
        // exceptions fall into the failure toast.
        val input = activity.contentResolver.openInputStream(fileUri)
        // A null stream gives an empty string, which is still passed to the import; use closes the
        // reader.
        val json = input?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
        val count = withContext(Dispatchers.IO) { fetchRewardName(activity, json) }
        Toast.makeText(activity, activity.getString(R.string.reward_import_success, count), Toast.LENGTH_SHORT).show()
        activity.viewModel.loadRewards()
    } catch (e: Exception) {
        // Cancellation is rethrown rather than reported as a failed import.
        if (e is CancellationException) throw e
        Toast.makeText(activity, activity.getString(R.string.reward_import_failed), Toast.LENGTH_SHORT).show()
    } finally {
        activity.binding.fab.isEnabled = true
    }
}
