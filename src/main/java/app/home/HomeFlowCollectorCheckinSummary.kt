/*
 * Collects the view model's checkinSummary flow into a HomeStateCollector for the fragment.
 */
package app.home

import com.ixdarex.dailystarpro2.ui.home.HomeFragment

suspend fun collectHomeFlowCheckinSummary(fragment: HomeFragment) {
    fragment.viewModel.checkinSummary.collect(HomeStateCollector(fragment, 4))
}
