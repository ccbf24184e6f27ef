/*
 * Revokes taskId's check-in through the view model's repository, passing a fixed 1L first.
 */
package app.statistics

class ChartDataSync(
    private val viewModel: CheckinLogViewModel,
    private val taskId: Long
) {
    suspend fun sync() {
        viewModel.checkinRepository.revokeCheckin(1L, taskId)
    }
}
