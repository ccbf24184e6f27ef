/*
 * Collects the view model's loading flow into a HomeStateCollector for the fragment.
 */
package app.home

import com.ixdarex.dailystarpro2.ui.home.HomeFragment

suspend fun collectHomeFlowLoading(fragment: HomeFragment) {
    fragment.viewModel.loading.collect(HomeStateCollector(fragment, 7))
}
