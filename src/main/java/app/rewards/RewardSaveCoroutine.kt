package app.rewards

import app.checkin.CheckinRepository
import com.ixdarex.dailystarpro2.ui.rewards.RewardEditActivity

/**
 * Creates a new reward item when the activity has no id yet, otherwise updates the existing one.
 */
internal suspend fun saveReward(activity: RewardEditActivity, repository: CheckinRepository, name: String, description: String, type: String, amount: Int) {
    // An id of 0L means nothing is stored yet. Both branches save the activity's current imageUrl.
    if (activity.rewardId == 0L) {
        repository.createRewardItem(name, activity.imageUrl, type, amount, description)
    } else {
        repository.updateRewardItem(activity.rewardId, name, activity.imageUrl, type, amount, description)
    }
}
