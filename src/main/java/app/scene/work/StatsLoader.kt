package app.scene.work

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StatsLoader(private val owner: CheckinViewModel) {
    suspend fun load() {
        val s = owner.mutableState
        // A null state falls back to a default state. copy keeps every other field.
        s.value = (s.value ?: ItemStatsUiState()).copy(chartLoading = true)
        val points = withContext(Dispatchers.IO) {
            owner.queryChartData()
        }
        // State is read again after the IO query because it may have changed meanwhile.
        val current = owner.mutableState
        current.value = (current.value ?: ItemStatsUiState()).copy(chartPoints = points, chartLoading = false)
    }
}
