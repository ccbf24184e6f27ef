/*
 * Forwards each header state emitted by the fragment's home state to the fragment, sharing one
 * Ref, created empty, across every emission of this run.
 */
package app.home

import com.ixdarex.dailystarpro2.ui.home.HomeFragment
import kotlin.jvm.internal.Ref

/** Collects the header state flow for [HomeFragment]. */
class HomeHeaderStateCollector(private val fragment: HomeFragment) {
    suspend fun run() {
        val prevStreak = Ref.ObjectRef<Int?>()
        fragment.homeState().headerState.collect { headerState -> fragment.onHeaderStateChanged(
            headerState,
            prevStreak
        ) }
    }
}
