package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment

/**
 * Each filter value goes to the shared collector with id 2.
 */
suspend fun RewardsFlowCollectorTwo(fragment: RewardsFragment) {
    fragment.rewardsViewModel.filter
        .collect(RewardsStateCollector(
            fragment,
            2
        ))
}
