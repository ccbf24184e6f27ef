/*
 * Handles clicks on the reward manager's buttons, chosen by kind. Kinds 0, 1, 4 and 7 act at once.
 * Every other kind needs at least one selected reward. It then deletes, exports or reorders the
 * selection through the activity's coroutine scope and view model.
 */
package rewards

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.rewards.ActivityCallback
import app.rewards.RewardBatchDelete
import app.rewards.RewardDeleteAll
import app.rewards.saveRewardsWithToast
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity
import com.ixdarex.dailystarpro2.ui.rewards.RewardEditActivity
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity
import kotlinx.coroutines.launch
import tls.CharUtils

/**
 * Clicks of the reward manager: 0 the select-all row, 1 leave selection, 2 delete the selected,
 * 3 export the selected, 4 the toolbar's back arrow, 5 and 6 move the selected to the bottom or
 * top, 7 add a reward.
 */
class ManageClickListener(private val activity: RewardManageActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // getItems may hold rows of other types, so only RewardItemEntity rows are counted.
        val items = activity.getItems().filterIsInstance<RewardItemEntity>()
        // Selected rows keep the list's display order, not the order they were tapped in.
        val selected = items.filter { activity.selectedIds.contains(it.id) }
        when (kind) {
            // This reuses the content row's own click listener, so select-all behaves exactly as
            // tapping that row.
            0 -> activity.binding.llContent.performClick()
            1 -> activity.exitSelectionMode()
            4 -> activity.finish()
            7 -> activity.startActivity(Intent(activity, RewardEditActivity::class.java))
            else -> {
                // This guard covers kinds 2, 3, 5 and 6, and any unknown kind.
                if (selected.isEmpty()) {
                    Toast.makeText(activity, R.string.reward_none_selected, Toast.LENGTH_SHORT).show()
                    return
                }
                val ids = selected.map { it.id }
                when (kind) {
                    2 -> {
                        activity.coroutineScope.launch { RewardDeleteAll(ids.toMutableList(), activity.viewModel) }
                        // This runs right after the launch, not after the coroutine finishes.
                        activity.exitSelectionMode()
                    }
                    3 -> {
                        // The name is the export string, an underscore, the current millis and
                        // ".json". For example, 12345 millis gives "<export>_12345.json".
                        val fileName = activity.getString(R.string.export_rewards_file) + "_" + System.currentTimeMillis() + ".json"
                        CharUtils.launchExport(activity, fileName,
                            { activity.coroutineScope.launch { saveRewardsWithToast(activity, ids) } },
                            ActivityCallback(activity, ids, 1))
                    }
                    else -> {
                        val rest = items.filter { !activity.selectedIds.contains(it.id) }.map { it.id }
                        // Take rows a, b, c, d with b and d selected, so rest is [a, c]. Kind 5
                        // gives [a, c, b, d], moving the selection to the bottom. Any other kind
                        // gives [b, d, a, c].
                        val order = if (kind == 5) rest + ids else ids + rest
                        activity.coroutineScope.launch { RewardBatchDelete(activity.viewModel, ArrayList(order)) }
                    }
                }
            }
        }
    }
}
