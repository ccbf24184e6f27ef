/*
 * On every summary state emission, whatever its content, rebuilds the fragment's briefing card and
 * then its weekly chart.
 */
package app.home

import com.ixdarex.dailystarpro2.ui.home.HomeFragment

/** Collects the summary state flow for [HomeFragment]. */
class HomeSummaryStateCollector(private val fragment: HomeFragment) {
    suspend fun run() {
        fragment.homeState().summaryState.collect { cardState ->
            fragment.setupBriefingCard()
            fragment.setupWeeklyChart()
        }
    }
}
