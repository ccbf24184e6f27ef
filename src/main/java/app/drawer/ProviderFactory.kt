/*
 * Builds one of several objects on demand. The kind picks the branch, and source is cast to the
 * host that branch expects, so a mismatched pair throws ClassCastException. Kinds 0, 1, 3 and 6
 * return a repository or ViewModel factory built on the shared AppDatabase or application. Kind 2
 * returns the settings SharedPreferences, and kind 7 returns weekday labels. Kind 4 opens the icon
 * picker as a side effect and returns Unit, as does every unlisted kind.
 */
package app.drawer

import android.content.Context
import android.os.Bundle
import app.briefing.PresetIcons
import app.checkin.SceneRepository
import app.home.HomeViewModel
import app.home.ViewModelFactory as HomeViewModelFactory
import app.rewards.ViewModelFactory
import app.statistics.CheckinLogViewModelFactory
import com.google.android.material.textfield.TextInputEditText
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.common.IconPickerDialogFragment
import com.ixdarex.dailystarpro2.ui.home.HomeFragment
import com.ixdarex.dailystarpro2.ui.rewards.ExchangeHistoryActivity
import com.ixdarex.dailystarpro2.ui.rewards.RewardEditActivity
import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity

class ProviderFactory(private val kind: Int, private val source: Any) :
    () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> { // SceneRepository (MainActivity)
                val activity = source as MainActivity
                val db = AppDatabase.getDatabase(activity.getApplication() as DailyStarApplication)
                return SceneRepository(activity, db)
            }
            1 -> { // TaskListAdapter (HomeFragment)
                val fragment = source as HomeFragment
                return HomeViewModelFactory((fragment.requireActivity().getApplicationContext() as DailyStarApplication))
            }
            2 -> { // SharedPreferences (HomeViewModel)
                val vm = source as HomeViewModel
                // Opens the private settings file through the ViewModel's app, and Android returns
                // the same instance for the same file name.
                return vm.app.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
            }
            3 -> { // ViewModelFactory (ExchangeHistoryActivity)
                val activity = source as ExchangeHistoryActivity
                val db = AppDatabase.getDatabase(activity.getApplication() as DailyStarApplication)
                return ViewModelFactory(db, activity.getApplication(), 0)
            }
            4 -> { // showIconPicker (RewardEditActivity)
                val activity = source as RewardEditActivity
                val s = (activity.binding.nameInput as TextInputEditText).getText().toString()
                    .trim()
                // A trimmed empty name recommends the "all" category, while any other name is
                // matched to a category. For example, "  " trims to "" and yields "all".
                val rec = if (s.length > 0)
                    PresetIcons.findCategoryForName(activity, s)
                else
                    "all"
                val dialog = IconPickerDialogFragment()
                val args = Bundle()
                // The current image goes under the selected_icon key, and the recommended category
                // goes under the key that follows.
                args.putString("selected_icon", activity.imageUrl)
                args.putString("recommended_category", rec)
                dialog.setArguments(args)
                // The chosen icon is handled by ObservedEventHandler kind 3, bound to this activity.
                dialog.onIconSelected = (ObservedEventHandler(3, activity))
                // The dialog is shown on the activity's fragment manager under a fixed tag. This
                // branch returns Unit, not the dialog.
                dialog.show(activity.getSupportFragmentManager(), "IconPickerDialog")
                return Unit
            }
            6 -> { // CheckinLogViewModelFactory (CheckinLogActivity)
                val activity = source as CheckinLogActivity
                val db = AppDatabase.getDatabase(activity.getApplication() as DailyStarApplication)
                // getLongExtra yields 0 when the extra is missing, and any value at or below 0
                // becomes null. For example, an absent extra gives 0 and then null, while 12 stays
                // 12. The task id below follows the same rule.
                var sceneIdVal: Long? = activity.getIntent().getLongExtra("checkin_log_scene_id", 0L)
                if (sceneIdVal!! <= 0) sceneIdVal = null

                var taskIdVal: Long? = activity.getIntent().getLongExtra("checkin_log_task_id", 0L)
                if (taskIdVal!! <= 0) taskIdVal = null

                return CheckinLogViewModelFactory(activity.getApplication(), db, sceneIdVal, taskIdVal)
            }
            7 -> { // weekday labels (CreateTaskActivity)
                val activity = source as CreateTaskActivity
                // Labels are ordered Monday first, so index 0 is Monday and index 6 is Sunday.
                return arrayOf(
                    activity.getString(R.string.day_mon),
                    activity.getString(R.string.day_tue),
                    activity.getString(R.string.day_wed),
                    activity.getString(R.string.day_thu),
                    activity.getString(R.string.day_fri),
                    activity.getString(R.string.day_sat),
                    activity.getString(R.string.day_sun)
                )
            }
            // Kinds of the lifecycle and saved-state libraries that R8 merged here; they call those
            // libraries' internals and stay as written, outside the build:
            /*
            5 -> {
                return androidx.lifecycle.W_2.g(source as androidx.lifecycle.g0_2)
            }
            else -> {
                val host = source as x0.d_2
                host.f().a(x0.a_2(0, host))
                return Unit
            }
            */
            else -> {
                // Kind 5 and any other unlisted kind land here and produce Unit without touching
                // source.
                return Unit
            }
        }
    }
}
