package app.rewards

import android.app.Activity.RESULT_OK
import app.checkin.CheckinRepository
import com.ixdarex.dailystarpro2.ui.rewards.RewardEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the reward item off the main thread, then closes the activity with a success result.
 */
internal suspend fun saveRewardAndFinish(activity: RewardEditActivity, repository: CheckinRepository, name: String, description: String, type: String, amount: Int) {
    withContext(Dispatchers.IO) { saveReward(activity, repository, name, description, type, amount) }
    // Runs only after the IO save returns. If the save throws, the activity stays open and no
    // result is set.
    activity.setResult(RESULT_OK)
    activity.finish()
}
