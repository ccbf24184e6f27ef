package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment

/**
 * Each historyState value goes to the shared collector with id 3.
 */
suspend fun RewardsFlowCollectorThree(fragment: RewardsFragment) {
    fragment.rewardsViewModel.historyState
        .collect(RewardsStateCollector(
            fragment = fragment,
            collectorId = 3
        ))
}
