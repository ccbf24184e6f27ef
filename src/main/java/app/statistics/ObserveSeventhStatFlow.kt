/*
 * Collects the view model's seventhStat flow into a StatCollector at index 6, suspending for as
 * long as collecting.
 */
package app.statistics

import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment

class ObserveSeventhStatFlow(
    private val fragment: StatisticsFragment
) {
    suspend fun observe() {
        fragment.statisticsViewModel.seventhStat.collect(
            StatCollector(fragment, statIndex = 6)
        )
    }
}
