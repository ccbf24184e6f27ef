/*
 * Calls touchRewardItem for each given ID in turn, then reloads rewards once.
 */
package app.rewards

/**
 * 逐个删除给定 ID 的奖励并重新加载列表。
 */

internal suspend fun RewardDeleteAll(ids: MutableList<Long>, host: RewardViewModel) {
    for (id in ids) {
        host.repository.touchRewardItem(id)
    }
    host.loadRewards()
}
