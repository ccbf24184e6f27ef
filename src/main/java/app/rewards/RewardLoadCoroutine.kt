/*
 * Fetches the edited reward row through the database's reward item DAO; bindReward calls it on the
 * IO dispatcher and leaves the form untouched when it returns null.
 */
package app.rewards

import app.checkin.CheckinRepository
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity
import com.ixdarex.dailystarpro2.ui.rewards.RewardEditActivity

/**
 * Reads the reward item being edited by [activity].
 */
internal suspend fun loadRewardItem(repository: CheckinRepository, activity: RewardEditActivity): RewardItemEntity? {
    // A rewardId of 0 marks a new item in saveReward, yet it is still passed to this lookup.
    return repository.database.rewardItemDao().findById(activity.rewardId)
}
