package app.rewards

import app.briefing.ShareCardModel
import app.checkin.BackupRepository
import app.scene.work.ItemStatsUiState
import app.briefing.CheckInHelper
import app.ui.base.BaseActivity
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity
import com.ixdarex.dailystarpro2.ui.scene.ItemStatsActivity
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// mode selects which activity owns the work and how the argument is interpreted
suspend fun loadSceneData(mode: Int, owner: BaseActivity, argument: Any): Any =
    when (mode) {
        // Owner is cast per mode, so a mismatched activity throws ClassCastException. Mode 0
        // returns the reward export string.
        0 -> { val activity = owner as RewardManageActivity; val list = argument as List<Long>; activity.lazyDelegate.value.exportRewards(list) }
        // The visible chart (line, else bar) is captured on Dispatchers.Main, whatever the caller's dispatcher. A null or
        // blank task name, e.g. "  ", falls back to stats_item_title.
        1 -> { val activity = owner as ItemStatsActivity; val state = argument as ItemStatsUiState; val chart = withContext(Dispatchers.Main) { val binding = activity.binding; CheckInHelper.chartToBitmap(if (binding.lineChart.visibility == android.view.View.VISIBLE) binding.lineChart else binding.barChart) }; val context = activity.applicationContext; ShareCardModel(context.getString(R.string.quick_stats), state.taskName?.trim().orEmpty().ifBlank { context.getString(R.string.stats_item_title) }, context.getString(R.string.summary_label), state.checkins.week, state.points.week, state.badges.week, state.checkins.today, state.points.today, state.badges.today, state.checkins.month, state.points.month, state.checkins.total, state.points.total, context.getString(R.string.period_week), context.getString(R.string.stats_label_month), context.getString(R.string.stats_label_year), context.getString(R.string.card_today_line, state.checkins.today, state.points.today, state.badges.today), context.getString(R.string.card_month_line, state.checkins.month, state.points.month), context.getString(R.string.card_year_line, state.checkins.total, state.points.total), context.getString(R.string.card_negative_body), context.getString(R.string.card_summary_body, state.checkins.week, state.points.week, state.badges.week), chart) }
        // Mode 2 exports tasks. Any mode other than 0, 1 or 2, negatives included, exports scenes
        // with their tasks.
        2 -> { val activity = owner as SceneDetailActivity; val list = argument as List<Long>; BackupRepository(AppDatabase.getInstance(activity.application as DailyStarApplication)).exportTasks(list) }
        else -> { val activity = owner as SceneListActivity; val list = argument as List<Long>; activity.factoryDelegate.value.exportScenesWithTasks(list) }
    }

// Java callers build the loader as new SceneDataLoader(owner, argument, null, mode) and run it later.
class SceneDataLoader(private val owner: BaseActivity, private val argument: Any, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?, private val mode: Int) : suspend () -> Any {
    override suspend fun invoke(): Any = loadSceneData(mode, owner, argument)
}
