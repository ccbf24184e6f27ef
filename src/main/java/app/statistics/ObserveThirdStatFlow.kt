/*
 * Collects the view model's thirdStat flow into a StatCollector at index 2, suspending while
 * collecting.
 */
package app.statistics

import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment

class ObserveThirdStatFlow(
    private val fragment: StatisticsFragment
) {
    suspend fun observe() {
        fragment.statisticsViewModel.thirdStat.collect(
            StatCollector(fragment, statIndex = 2)
        )
    }
}
