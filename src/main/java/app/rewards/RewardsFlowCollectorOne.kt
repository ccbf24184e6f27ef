package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment

/**
 * Each pointsState value goes to the shared collector with id 1.
 */
suspend fun RewardsFlowCollectorOne(fragment: RewardsFragment) {
    fragment.rewardsViewModel.pointsState
        .collect(RewardsStateCollector(
            fragment = fragment,
            collectorId = 1
        ))
}
