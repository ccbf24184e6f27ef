package app.home

import com.ixdarex.dailystarpro2.ui.home.HomeFragment

/**
 * Suspends while collecting; code 6 is unique among the home collectors.
 */
suspend fun collectHomeFlowCheckinItems(fragment: HomeFragment) {
    fragment.viewModel.checkinItemsFlow.collect(HomeStateCollector(fragment, 6))
}
