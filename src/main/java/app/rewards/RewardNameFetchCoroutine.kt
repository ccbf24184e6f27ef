/*
 * Passes the given string to importRewards on lazyDelegate, returning its Int.
 */
package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity

suspend fun fetchRewardName(activity: RewardManageActivity, rewardName: String): Int =
    activity.lazyDelegate.value.importRewards(rewardName)
