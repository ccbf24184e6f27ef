package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment

/**
 * Each exchangeState value goes to the shared collector with id 4.
 */
suspend fun RewardsFlowCollectorFour(fragment: RewardsFragment) {
    fragment.rewardsViewModel.exchangeState
        .collect(RewardsStateCollector(
            fragment = fragment,
            collectorId = 4
        ))
}
