/*
 * Calls the fragment's setupSceneFeed whenever the view model's sceneFeed flow emits a non-empty
 * value; empty emissions do nothing.
 */
package app.home

import com.ixdarex.dailystarpro2.ui.home.HomeFragment

/** Collects the scene feed flow for [HomeFragment]. */
class HomeSceneFeedCollector(private val fragment: HomeFragment) {
    suspend fun run() {
        val sceneFeed = fragment.homeViewModel.sceneFeed
        sceneFeed.collect { feedState ->
            if (feedState.isNotEmpty()) {
                fragment.setupSceneFeed()
            }
        }
    }
}
