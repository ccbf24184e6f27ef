package app.rewards

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity

/**
 * Exchanges [item] within the open scene, posts the resulting message and refreshes the view model.
 * The busy flag is raised for the whole run and cleared on every exit path.
 */
suspend fun sceneRewardCheck(
    viewModel: RewardsViewModel,
    item: RewardItemEntity,
) {
    // The flag is raised before the try so the finally clears it even when the lookup below
    // throws.
    viewModel.mutableExchanging.value = true
    try {
        // With no open scene this returns at once: no message is posted and refresh is skipped,
        // but the flag is still cleared.
        val scene = viewModel.rewardsRepository.sceneDao.findActiveByUser(1L) ?: return
        when (viewModel.exchangeRepository.exchangeReward(1L, scene.id, item.id)) {
            app.checkin.Outcome.Failed -> viewModel.mutableSelected.value = viewModel.app.getString(R.string.reward_exchange_not_found)
            app.checkin.Outcome.InsufficientPoints, app.checkin.Outcome.InsufficientBadges -> viewModel.mutableSelected.value = viewModel.app.getString(R.string.reward_confirm_not_enough)
            app.checkin.Outcome.Success -> viewModel.mutableSelected.value = viewModel.app.getString(R.string.reward_exchange_success)
        }
        // Runs after the message is set, whatever the exchange outcome.
        viewModel.refresh()
    } finally {
        viewModel.mutableExchanging.value = false
    }
}

/** Starts a redeem in the view model's scope (the confirm button of the redeem dialog). */
fun launchRewardCheck(viewModel: RewardsViewModel, item: RewardItemEntity) = viewModel.viewModelScope.launch { sceneRewardCheck(viewModel, item) }
