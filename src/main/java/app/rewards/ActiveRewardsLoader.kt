package app.rewards

/**
 * 仅加载启用状态的奖励。
 */

internal suspend fun ActiveRewardsLoader(owner: RewardViewModel) {
    // All rows are loaded and then filtered in memory; only status 1 is kept.
    owner.mutableItems.value = owner.repository.database.rewardItemDao().getAll()
        .filter { it.status == 1 }
}
