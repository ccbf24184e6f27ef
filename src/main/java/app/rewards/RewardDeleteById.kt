package app.rewards

/**
 * 删除单个奖励并重新加载列表。
 * @param rewardId 待删除的奖励 ID。
 */

internal suspend fun RewardDeleteById(owner: RewardViewModel, rewardId: Long) {
    owner.repository.touchRewardItem(rewardId)
    // Reloads after the repository call so the list reflects its result.
    owner.loadRewards()
}
