/*
 * Collects the view model's pendingNotice flow into a HomeStateCollector for the fragment.
 */
package app.home

import com.ixdarex.dailystarpro2.ui.home.HomeFragment

suspend fun collectHomeFlowPendingNotice(fragment: HomeFragment) {
    fragment.viewModel.pendingNotice.collect(HomeStateCollector(fragment, 9))
}
