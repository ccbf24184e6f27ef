package app.statistics

import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What the statistics tab collects while its view is started: the seven stat flows and the home feed. */
class ReorderRewardItemsState(private val fragment: StatisticsFragment) {
    fun collectAll(scope: CoroutineScope) {
        scope.launch { ObserveFirstStatFlow(fragment).observe() }
        scope.launch { ObserveSecondStatFlow(fragment).observe() }
        scope.launch { ObserveThirdStatFlow(fragment).observe() }
        scope.launch { ObserveFourthStatFlow(fragment).observe() }
        scope.launch { ObserveFifthStatFlow(fragment).observe() }
        scope.launch { ObserveSixthStatFlow(fragment).observe() }
        scope.launch { ObserveSeventhStatFlow(fragment).observe() }
        scope.launch { ObserveChartFlow(fragment).observe() }
    }
}
