package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment

/**
 * Each badgesState value goes to the shared collector with id 2.
 */
suspend fun RewardsFlowCollectorTwo(fragment: RewardsFragment) {
    fragment.rewardsViewModel.badgesState
        .collect(RewardsStateCollector(
            fragment = fragment,
            collectorId = 2
        ))
}
