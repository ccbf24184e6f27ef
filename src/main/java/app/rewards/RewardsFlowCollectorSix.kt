package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment

/**
 * Each loading value goes to the shared collector with id 6.
 */
suspend fun RewardsFlowCollectorSix(fragment: RewardsFragment) {
    fragment.rewardsViewModel.loading
        .collect(RewardsStateCollector(
            fragment,
            6
        ))
}
