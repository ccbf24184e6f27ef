/*
 * Collects the view model's sixthStat flow into a StatCollector at index 5, suspending while
 * collecting.
 */
package app.statistics

import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment

class ObserveSixthStatFlow(
    private val fragment: StatisticsFragment
) {
    suspend fun observe() {
        fragment.statisticsViewModel.sixthStat.collect(
            StatCollector(fragment, statIndex = 5)
        )
    }
}
