package app.rewards

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Loads the points and badges of the open scene together with the reward items.
 * The loading flag is raised for the whole run and cleared on every exit path.
 */
suspend fun rewardStatsLoad(
    viewModel: RewardsViewModel,
) {
    viewModel.mutableLoading.value = true
    try {
        // Without an open scene, points, badges and the item list keep their previous values.
        val scene = viewModel.rewardsRepository.sceneDao.findActiveByUser(1L) ?: return
        val stats = viewModel.catalogRepository.loadDashboardStats(1L, scene.id)
        // Missing stats show as zero points and zero badges.
        viewModel.mutablePoints.value = stats?.availablePoints ?: 0
        viewModel.mutableBadges.value = stats?.availableBadges ?: 0
        viewModel.mutableFilter.value = viewModel.exchangeRepository.database.rewardItemDao().getAll()
    } finally {
        viewModel.mutableLoading.value = false
    }
}

/** Starts a reload in the view model's scope (RewardsViewModel.refresh). */
fun launchRewardStatsLoad(viewModel: RewardsViewModel) = viewModel.viewModelScope.launch { rewardStatsLoad(viewModel) }
