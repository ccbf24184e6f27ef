/*
 * Passes the given string to importRewards on lazyDelegate and returns its Int result.
 */
package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity

suspend fun lookupRewardName(activity: RewardManageActivity, rewardName: String): Int =
    activity.lazyDelegate.value.importRewards(rewardName)
