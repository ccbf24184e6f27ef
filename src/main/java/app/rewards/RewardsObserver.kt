/*
 * Starts seven coroutines in the given scope, each collecting one flow for the rewards fragment.
 * RewardsObserver collects the view model's points into a RewardsStateCollector built with 0.
 */
package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 订阅 [RewardsViewModel.points] 并收集状态变更。
 */

internal suspend fun RewardsObserver(fragment: RewardsFragment) {
    fragment.rewardsViewModel.points.collect(app.rewards.RewardsStateCollector(fragment, 0))
}

/** Starts the seven collectors of the rewards screen in the given scope (RewardsObservationCoroutine). */
fun launchRewardsCollectors(scope: CoroutineScope, fragment: RewardsFragment) {
    // Each launch is separate, so a collect that never completes does not hold up the next one.
    scope.launch { RewardsObserver(fragment) }
    scope.launch { RewardsFlowCollectorOne(fragment) }
    scope.launch { RewardsFlowCollectorTwo(fragment) }
    scope.launch { RewardsFlowCollectorThree(fragment) }
    scope.launch { RewardsFlowCollectorFour(fragment) }
    scope.launch { RewardsFlowCollectorFive(fragment) }
    scope.launch { RewardsFlowCollectorSix(fragment) }
}
