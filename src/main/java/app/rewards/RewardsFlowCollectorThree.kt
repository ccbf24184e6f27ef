package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment

/**
 * Each selected value goes to the shared collector with id 3.
 */
suspend fun RewardsFlowCollectorThree(fragment: RewardsFragment) {
    fragment.rewardsViewModel.selected
        .collect(RewardsStateCollector(
            fragment,
            3
        ))
}
