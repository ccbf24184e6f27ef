/*
 * Collects the view model's busy flow into a HomeStateCollector for the fragment.
 */
package app.home

import com.ixdarex.dailystarpro2.ui.home.HomeFragment

suspend fun collectHomeFlowBusy(fragment: HomeFragment) {
    fragment.viewModel.busy.collect(HomeStateCollector(fragment, 8))
}
