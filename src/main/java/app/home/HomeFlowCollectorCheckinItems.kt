/*
 * Collects the view model's checkinItems flow into a HomeStateCollector for the fragment.
 */
package app.home

import com.ixdarex.dailystarpro2.ui.home.HomeFragment

suspend fun collectHomeFlowCheckinItems(fragment: HomeFragment) {
    fragment.viewModel.checkinItems.collect(HomeStateCollector(fragment, 6))
}
