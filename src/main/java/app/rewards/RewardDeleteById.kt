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

// Java launches the delete as new RewardDeleteById(viewModel, id, null) in the view model's scope.
class RewardDeleteById(private val owner: RewardViewModel, private val rewardId: Long, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = RewardDeleteById(owner, rewardId)
}
