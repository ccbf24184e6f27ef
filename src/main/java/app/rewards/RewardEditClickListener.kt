/*
 * Handles taps on the reward edit screen, choosing an action by id: 0 finishes the activity, 1 and
 * 2 call adjustAmount with -1 and +1, and any other id saves. Saving reads the name, description,
 * amount and type toggle from the activity's binding, then hands them to saveRewardAndFinish in a
 * coroutine on the main dispatcher.
 */
package app.rewards

import android.view.View
import app.checkin.CheckinRepository
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.rewards.RewardEditActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 点击事件监听器
class RewardEditClickListener(
    val activity: RewardEditActivity,
    // 0 关闭, 1 数量减1, 2 数量加1, 其他 保存
    val id: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val repository: CheckinRepository
        when (this.id) {
            0 ->                 // 关闭
                this.activity.finish()

            1 ->                 // 数量减1
                this.activity.adjustAmount(-1)

            2 ->                 // 数量加1
                this.activity.adjustAmount(1)

            else -> {
                // 保存
                val name: String = this.activity.binding.nameInput.text.toString().trim()
                // A blank or whitespace-only name shows the required error on the field and saves
                // nothing, so the activity stays open.
                if (name.length == 0) {
                    this.activity.binding.nameInput.error = this.activity.getString(R.string.reward_name_required)
                } else {
                    val description: String = this.activity.binding.descriptionInput.text.toString().trim()
                    // The amount field is clamped to zero or more: "12" gives 12, "-3" gives 0,
                    // and empty or non-numeric text gives 0.
                    val parsedDate: Int? = this.activity.binding.amountInput.text.toString().toIntOrNull()
                    var baseValue: Int
                    if (parsedDate != null) {
                        baseValue = parsedDate.toInt()
                        if (baseValue < 0) {
                            baseValue = 0
                        }
                    } else {
                        baseValue = 0
                    }

                    // Only the badge button yields "badges"; any other checked button, or none,
                    // yields "points".
                    val type: String =
                        if (this.activity.binding.typeToggle.checkedButtonId == R.id.badge) "badges"
                        else "points"
                    val application = this.activity.application as DailyStarApplication
                    val database = AppDatabase.getInstance(application)
                    // A new repository over the shared database instance is built on each save.
                    repository = CheckinRepository(database)
                    // The save and finish run in saveRewardAndFinish on the main
                    // dispatcher.
                    CoroutineScope(Dispatchers.Main).launch {
                        saveRewardAndFinish(
                            this@RewardEditClickListener.activity,
                            repository,
                            name,
                            description,
                            type,
                            baseValue
                        )
                    }
                }
            }
        }
    }
}
