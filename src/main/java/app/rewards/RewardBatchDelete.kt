package app.rewards

import androidx.lifecycle.viewModelScope
import java.util.ArrayList
import kotlinx.coroutines.launch

/**
 * 按给定的奖励 ID 列表批量更新奖励并重新加载列表。
 * @param ids 奖励 ID 列表。
 */

internal suspend fun RewardBatchDelete(owner: RewardViewModel, ids: ArrayList<Long>) {
    // The whole id list goes to the repository in a single call before reloading.
    owner.repository.reorderRewardItems(ids)
    owner.loadRewards()
}

/** Saves a new order in the view model's scope (after a drag, SaveRewardOrderCoroutine). */
internal fun launchReorder(owner: RewardViewModel, ids: ArrayList<Long>) = owner.viewModelScope.launch { RewardBatchDelete(owner, ids) }
