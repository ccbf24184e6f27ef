/*
 * Reloads only the trend chart for user 1's active scene, using the chart type and range given to
 * the constructor rather than the view model's.
 */
package app.statistics

class UpdateSceneNameCoroutine(
    private val repository: StatisticsViewModel,
    private val chartType: String,
    private val chartRange: String
) {
    suspend fun update() {
        val trendLoading = repository.isTrendLoading
        // With no active scene this returns before isTrendLoading or trendChart are touched.
        val db = repository.sceneRepository.sceneDao.findActiveByUser(1L) ?: return

        trendLoading.value = true

        repository.trendChart.value =
            repository.checkinStatsRepository.loadTrendChart(
                userId = db.id,
                metric = chartType,
                range = chartRange
            )

        trendLoading.value = false
    }
}
