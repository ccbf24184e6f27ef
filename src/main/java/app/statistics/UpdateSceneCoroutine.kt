/*
 * Refreshes every statistics field of the view model from user 1's active scene, either resetting
 * them all to empty defaults or loading stats, history, logs and the trend chart one after
 * another.
 */
package app.statistics

class UpdateSceneCoroutine(
    private val repository: StatisticsViewModel
) {
    suspend fun update() {
        // The scene lookup finishes before isLoading is raised.
        val db = repository.sceneRepository.sceneDao.findActiveByUser(1L)

        repository.isLoading.value = true

        // The early return skips the final lines, so both loading flags must be cleared here.
        if (db == null) {
            repository.sceneName.value = ""
            repository.sceneRecord.value = repository.defaultRecord
            repository.checkinHistory.value = emptyList()
            repository.recentCheckins.value = emptyList()
            repository.checkinLogs.value = emptyList()
            repository.trendChart.value = emptyList()
            repository.isTrendLoading.value = false
            repository.isLoading.value = false
            return
        }

        repository.sceneName.value = db.name.trim()

        // Dashboard stats fall back to defaultRecord when the repository returns null.
        repository.sceneRecord.value =
            repository.checkinStatsRepository.loadDashboardStats(
                userId = 1L,
                itemId = db.id
            ) ?: repository.defaultRecord

        // History and recent check-ins are each capped at 10 entries.
        repository.checkinHistory.value =
            repository.checkinStatsRepository.loadCheckinHistory(
                userId = db.id,
                limit = 10
            )

        repository.recentCheckins.value =
            repository.checkinStatsRepository.loadRecentCheckins(
                userId = db.id,
                limit = 10
            )

        repository.checkinLogs.value =
            repository.checkinStatsRepository.loadCheckinLogs(userId = db.id)

        // isTrendLoading is raised only around the trend load; if any load throws, the exception
        // propagates and the raised flags stay true.
        repository.isTrendLoading.value = true

        repository.trendChart.value =
            repository.checkinStatsRepository.loadTrendChart(
                userId = db.id,
                metric = repository.chartType,
                range = repository.chartRange
            )

        repository.isTrendLoading.value = false
        repository.isLoading.value = false
    }
}
