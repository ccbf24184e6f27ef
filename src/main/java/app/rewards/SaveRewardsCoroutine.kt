/*
 * Exports the given Long list through lazyDelegate, returning the resulting string.
 */
package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity

suspend fun saveRewards(activity: RewardManageActivity, rewards: List<Long>): String =
    activity.lazyDelegate.value.exportRewards(rewards)
