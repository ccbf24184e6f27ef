package app.home

import com.ixdarex.dailystarpro2.ui.home.HomeFragment

/** Collects the task list state flow for [HomeFragment]. */
class HomeListStateCollector(private val fragment: HomeFragment) {
    suspend fun run() {
        // Each emitted list state is passed to updateEmptyState, and nothing else happens here.
        fragment.homeState().listState.collect { listState ->
            fragment.updateEmptyState(listState)
        }
    }
}
