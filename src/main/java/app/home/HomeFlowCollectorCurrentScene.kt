/*
 * Collects the view model's currentScene flow into a HomeStateCollector for the fragment.
 */
package app.home

import com.ixdarex.dailystarpro2.ui.home.HomeFragment

suspend fun collectHomeFlowCurrentScene(fragment: HomeFragment) {
    fragment.viewModel.currentScene.collect(HomeStateCollector(fragment, 3))
}
