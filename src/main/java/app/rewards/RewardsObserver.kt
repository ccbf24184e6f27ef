package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment

/**
 * 订阅 [RewardsViewModel.state] 并收集状态变更。
 */

internal suspend fun RewardsObserver(fragment: RewardsFragment) {
    // Suspends for as long as the flow is being collected, with a new collector for each call.
    fragment.rewardsViewModel.state.collect(app.rewards.RewardsStateCollector())
}
