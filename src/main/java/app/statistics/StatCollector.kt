/*
 * Applies each value of a statistics flow to the fragment's views. One instance is made per flow,
 * and statIndex chooses how the value is cast and where it goes. Values that arrive while the
 * fragment has no binding are dropped, not queued, so the views show only what comes after the
 * binding returns.
 */
package app.statistics

import android.view.View
import app.checkin.ChartPoint
import app.checkin.DashboardStats
import app.checkin.SceneCheckinDetailRow
import app.checkin.row.ItemData
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Puts one flow of the statistics tab on its views. statIndex: 0 scene name, 1 dashboard numbers,
 * 2 points list, 3 badges list, 4 badge tally, 5 trend chart, 6 (page loading, chart loading),
 * 7 a change of the home scene feed (reloads everything).
 */
class StatCollector(private val fragment: StatisticsFragment, private val statIndex: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val binding = fragment.binding ?: return
        val context = fragment.requireContext()
        // Index 7, and any index above 6, ends in the last branch, which asks the view model to
        // refresh.
        when (statIndex) {
            0 -> binding.metricLabel1.text = value as String
            1 -> {
                val stats = value as DashboardStats
                // Each group: today, week, month, year, total (see onViewCreated for the labels).
                val tiles = listOf(
                    binding.statItem12 to stats.dailyPoints, binding.statItem14 to stats.weeklyPoints,
                    binding.statItem11 to stats.monthlyPoints, binding.statItem15 to stats.yearlyPoints,
                    binding.statItem13 to stats.totalPoints,
                    binding.statItem2 to stats.dailyBadges, binding.statItem4 to stats.weeklyBadges,
                    binding.statItem1 to stats.monthlyBadges, binding.statItem5 to stats.yearlyBadges,
                    binding.statItem3 to stats.totalBadges,
                    binding.statItem7 to stats.dailyCheckins, binding.statItem9 to stats.weeklyCheckins,
                    binding.statItem6 to stats.monthlyCheckins, binding.statItem10 to stats.yearlyCheckins,
                    binding.statItem8 to stats.streak,
                )
                // Plain toString, so numbers appear without grouping or locale formatting.
                for ((tile, number) in tiles) tile.valueText.text = number.toString()
                binding.metricLabel2.text = context.getString(R.string.stat_summary_balance, stats.availablePoints, stats.availableBadges)
            }
            2, 3 -> {
                @Suppress("UNCHECKED_CAST")
                val rows = value as List<SceneCheckinDetailRow>
                // Index 2 drives the points adapter, sideList and metricLabel8; index 3 drives the
                // check-in adapter, detailList and metricLabel6. An empty list hides the list and
                // shows its label, and any row reverses that.
                val points = statIndex == 2
                (if (points) fragment.pointsAdapter else fragment.checkinAdapter)
                    .submitList(StatisticsFragment.toDisplayItems(rows, points, context))
                (if (points) binding.sideList else binding.detailList).visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
                (if (points) binding.metricLabel8 else binding.metricLabel6).visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.badgeAdapter.submitList(value as List<ItemData>)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val points = value as List<ChartPoint>
                // The fragment's selectedTab is read when the value arrives, and the callback
                // reports whether the chart came out empty.
                ChartUtils.populateCharts(binding.lineChart, binding.barChart, points, fragment.selectedTab, 0f) { empty ->
                    // An empty chart shows its text and offers neither fullscreen nor sharing.
                    val none = empty as Boolean
                    binding.metricLabel7.visibility = if (none) View.VISIBLE else View.GONE
                    binding.nextButton.visibility = if (none) View.GONE else View.VISIBLE
                    binding.previousButton.visibility = if (none) View.GONE else View.VISIBLE
                }
            }
            6 -> {
                // loading == true compares an Any?, so null or a non-Boolean counts as not
                // loading.
                val (loading, chartLoading) = value as Pair<*, *>
                // The bar stays hidden during a pull-to-refresh, so the swipe spinner is the only
                // indicator.
                binding.syncBar.visibility = if (loading == true && !fragment.isRefreshing) View.VISIBLE else View.GONE
                binding.loadingBar.visibility = if (chartLoading == true) View.VISIBLE else View.GONE
                // Example: with isRefreshing true, (true, false) keeps the spinner and hides both
                // bars; then (false, false) stops the spinner and clears the flag, so later loads
                // show the bar again.
                if (loading != true && fragment.isRefreshing) {
                    binding.refreshLayout.isRefreshing = false
                    fragment.isRefreshing = false
                }
            }
            else -> fragment.statisticsViewModel.refresh()
        }
    }
}
