package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment

/**
 * Each exchanging value goes to the shared collector with id 4.
 */
suspend fun RewardsFlowCollectorFour(fragment: RewardsFragment) {
    fragment.rewardsViewModel.exchanging
        .collect(RewardsStateCollector(
            fragment,
            4
        ))
}
