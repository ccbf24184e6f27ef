/*
 * Collects the view model's fourthStat flow into a StatCollector at index 3, suspending for as
 * long as collecting.
 */
package app.statistics

import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment

class ObserveFourthStatFlow(
    private val fragment: StatisticsFragment
) {
    suspend fun observe() {
        fragment.statisticsViewModel.fourthStat.collect(
            StatCollector(fragment, statIndex = 3)
        )
    }
}
