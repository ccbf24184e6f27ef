/*
 * Starts a fresh ReorderRewardItemsState collection each time the fragment's view reaches STARTED
 * and cancels it when the view drops below.
 */
package app.statistics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment
import kotlinx.coroutines.launch

class RepeatOnLifecycleCoroutine(
    private val fragment: StatisticsFragment
) {
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { ReorderRewardItemsState(fragment).collectAll(this) }
    }

    /**
     * Launching in the view lifecycle scope ties run() to the view, so it ends when the view is
     * destroyed.
     */
    fun start() {
        fragment.viewLifecycleOwner.lifecycleScope.launch { run() }
    }
}
