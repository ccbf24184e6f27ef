package app.rewards

import app.checkin.CheckinRepository
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.rewards.RewardEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the reward item off the main thread and fills the edit form with it.
 */
internal suspend fun bindReward(repository: CheckinRepository, activity: RewardEditActivity) {
    // The read runs on IO. The form is filled after returning to the caller's context. A null item
    // leaves the form untouched.
    val item = withContext(Dispatchers.IO) { loadRewardItem(repository, activity) } ?: return
    (activity.binding.nameInput as TextInputEditText).setText(item.name)
    (activity.binding.descriptionInput as TextInputEditText).setText(item.description)
    (activity.binding.amountInput as TextInputEditText).setText(item.rewardAmount.toString())
    (activity.binding.typeToggle as MaterialButtonToggleGroup).check(if (item.rewardType == "badges") {
        // Any type other than "badges" selects the points button.
        R.id.badge
    } else {
        R.id.drops
    })
    // Set first so the item's icon is in place when loadImage runs.
    activity.imageUrl = item.icon
    activity.loadImage()
}
