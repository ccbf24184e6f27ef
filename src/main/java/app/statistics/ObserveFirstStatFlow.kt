/*
 * Collects the view model's firstStat flow into a StatCollector at index 0, suspending while
 * collecting.
 */
package app.statistics

import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment

class ObserveFirstStatFlow(
    private val fragment: StatisticsFragment
) {
    suspend fun observe() {
        fragment.statisticsViewModel.firstStat.collect(
            StatCollector(fragment, statIndex = 0)
        )
    }
}
