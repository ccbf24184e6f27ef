/*
 * Collects the view model's events flow into a HomeStateCollector for the fragment.
 */
package app.home

import com.ixdarex.dailystarpro2.ui.home.HomeFragment

suspend fun collectHomeFlowEvents(fragment: HomeFragment) {
    fragment.viewModel.events.collect(HomeStateCollector(fragment, 5))
}
