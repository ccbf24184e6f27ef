package app.rewards

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment

suspend fun RewardsLifecycleCollector(fragment: RewardsFragment) {
    // Runs RewardsObservationCoroutine through W_2.i with the fragment's p() value.
    androidx.lifecycle.W_2.i(fragment.p()) {
        RewardsObservationCoroutine(
            fragment = fragment
        )
    }
}
