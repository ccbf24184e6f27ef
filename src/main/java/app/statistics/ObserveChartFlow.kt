/*
 * Feeds every value of the home view model's scene flow into a StatCollector at index 7,
 * suspending for as long as collection lasts.
 */
package app.statistics

import app.home2.HomeViewModel
import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment

class ObserveChartFlow(
    private val fragment: StatisticsFragment
) {
    suspend fun observe() {
        (fragment.userViewModelDelegate.value as HomeViewModel)
            .sceneFlow
            .collect(StatCollector(fragment, statIndex = 7))
    }
}
