package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment

/**
 * Each badges value goes to the shared collector with id 1.
 */
suspend fun RewardsFlowCollectorOne(fragment: RewardsFragment) {
    fragment.rewardsViewModel.badges
        .collect(RewardsStateCollector(
            fragment,
            1
        ))
}
