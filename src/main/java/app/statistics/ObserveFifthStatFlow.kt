/*
 * Collects the view model's fifthStat flow into a StatCollector at index 4, suspending while
 * collecting.
 */
package app.statistics

import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment

class ObserveFifthStatFlow(
    private val fragment: StatisticsFragment
) {
    suspend fun observe() {
        fragment.statisticsViewModel.fifthStat.collect(
            StatCollector(fragment, statIndex = 4)
        )
    }
}
