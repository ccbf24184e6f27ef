package app.rewards

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 仅加载启用状态的奖励。
 */

internal suspend fun ActiveRewardsLoader(owner: RewardViewModel) {
    // All rows are loaded and then filtered in memory; only status 1 is kept.
    owner.mutableItems.value = owner.repository.database.rewardItemDao().getAll()
        .filter { it.status == 1 }
}

/** Starts a load in the view model's scope (RewardViewModel.loadRewards). */
internal fun launchActiveRewardsLoad(owner: RewardViewModel) = owner.viewModelScope.launch { ActiveRewardsLoader(owner) }
