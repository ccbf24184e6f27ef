/*
 * Sends each sceneFlow value from pointsViewModel to the shared collector with id 5.
 */
package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment

suspend fun RewardsFlowCollectorFive(fragment: RewardsFragment) {
    fragment.pointsViewModel.sceneFlow
        .collect(RewardsStateCollector(
            fragment,
            5
        ))
}
