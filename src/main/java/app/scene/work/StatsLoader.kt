/*
 * Publishes a modified copy of the ViewModel's state, queries records on the IO dispatcher, then
 * publishes another copy carrying the result. Each copy starts from the current value, re-read
 * after the query, or from a default when it is null.
 */
package app.scene.work

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StatsLoader(private val owner: CheckinViewModel) {
    suspend fun load() {
        val s = owner.mutableState
        s.value = ItemStatsUiState.copy(s.value ?: ItemStatsUiState(), false, null, true, 0x43)
        val points = withContext(Dispatchers.IO) {
            QuerySceneRecordsCoroutine(owner)()
        }
        val current = owner.mutableState
        current.value = ItemStatsUiState.copy(current.value ?: ItemStatsUiState(), false, points, false, 0x03)
    }
}
