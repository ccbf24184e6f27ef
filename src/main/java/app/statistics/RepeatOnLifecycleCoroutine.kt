package app.statistics

import androidx.lifecycle.i
import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment

class RepeatOnLifecycleCoroutine(
    private val fragment: StatisticsFragment
) {
    suspend fun run() {
        // Suspends until this call returns, passing the fragment to the state.
        fragment.p().i(ReorderRewardItemsState(fragment))
    }
}
