package app.rewards

import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity
import com.ixdarex.dailystarpro2.ui.rewards.RewardEditActivity
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity
import kotlinx.coroutines.launch

/**
 * Actions of the reward manager by kind: 0 a new item list (filter and recount), 1 a card tap
 * (selection starts with that reward), 2 a row's box (select or unselect), 3 edit, 4 delete after
 * a confirmation, 5 export every reward to the file name given.
 */
class RewardActionHandler(private val activity: RewardManageActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> activity.filterItems()
            1 -> activity.enterSelectionMode(arg as RewardItemEntity)
            2 -> {
                val id = (arg as RewardItemEntity).id
                if (!activity.selectedIds.remove(id)) activity.selectedIds.add(id)
                activity.updateSelectionState()
            }
            3 -> activity.startActivity(Intent(activity, RewardEditActivity::class.java).putExtra("reward_id", (arg as RewardItemEntity).id))
            4 -> {
                val reward = arg as RewardItemEntity
                MaterialAlertDialogBuilder(activity)
                    .setMessage(activity.getString(R.string.reward_delete_confirm, reward.name))
                    .setPositiveButton(R.string.ok) { _, _ -> activity.coroutineScope.launch { RewardDeleteById(activity.viewModel, reward.id) } }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            else -> {
                activity.actionHelper = suspend { refreshRewardList(activity) }
                activity.exportLauncher.launch(arg as String)
            }
        }
    }
}
