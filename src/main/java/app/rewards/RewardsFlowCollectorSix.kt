package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment

/**
 * Each rewardsState value goes to the shared collector with id 6.
 */
suspend fun RewardsFlowCollectorSix(fragment: RewardsFragment) {
    fragment.rewardsViewModel.rewardsState
        .collect(RewardsStateCollector(
            fragment = fragment,
            collectorId = 6
        ))
}
