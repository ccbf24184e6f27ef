package app.rewards

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
suspend fun RewardsLifecycleCollector(fragment: RewardsFragment) {
    // Runs RewardsObservationCoroutine each time the fragment's view is started.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED,
        RewardsObservationCoroutine(
            fragment, null
        ) as suspend CoroutineScope.() -> Unit)
}

/** Starts the collection in the view's lifecycle scope (RewardsFragment.onViewCreated). */
fun launchRewardsCollection(fragment: RewardsFragment) = fragment.viewLifecycleOwner.lifecycleScope.launch { RewardsLifecycleCollector(fragment) }
