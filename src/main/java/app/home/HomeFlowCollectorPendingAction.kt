/*
 * Collects the view model's pendingAction flow into a HomeStateCollector for the fragment.
 */
package app.home

import com.ixdarex.dailystarpro2.ui.home.HomeFragment

suspend fun collectHomeFlowPendingAction(fragment: HomeFragment) {
    fragment.viewModel.pendingAction.collect(HomeStateCollector(fragment, 10))
}
