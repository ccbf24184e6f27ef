/*
 * Exports all rewards through lazyDelegate by passing a null selection.
 */
package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity

suspend fun refreshRewardList(activity: RewardManageActivity): String =
    activity.lazyDelegate.value.exportRewards(null)
