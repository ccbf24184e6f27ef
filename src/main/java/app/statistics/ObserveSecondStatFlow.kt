/*
 * Collects the view model's secondStat flow into a StatCollector at index 1, suspending for as
 * long as collecting.
 */
package app.statistics

import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment

class ObserveSecondStatFlow(
    private val fragment: StatisticsFragment
) {
    suspend fun observe() {
        fragment.statisticsViewModel.secondStat.collect(
            StatCollector(fragment, statIndex = 1)
        )
    }
}
