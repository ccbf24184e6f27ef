/*
 * Builds a share card model for one task's scene. It loads dashboard stats from the app database
 * through CheckinStatsRepository and builds a multi-line scene text from a localized title plus
 * the trimmed scene name and detail. It then fills ShareCardModel with localized section titles
 * and detail strings formatted from those stats. The class implements a suspend function type, so
 * invoke simply delegates to run. A null result means the repository found no stats.
 */
package app.home

import android.app.Activity
import app.briefing.ShareCardModel
import app.checkin.CheckinStatsRepository
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlin.coroutines.Continuation

/**
 * 生成场景分享卡片数据。
 * 通过 CheckinStatsRepository.loadDashboardStats 获取统计数据。
 */
class SceneNotificationJob(
    private val activity: Activity,
    private val taskId: Long,
    private val sceneName: String,
    private val detailText: String
) : suspend () -> ShareCardModel? {
    /** The Java form (HomeActionClickListener's share action) passes a null completion last. */
    constructor(activity: Activity, taskId: Long, sceneName: String, detailText: String, completion: Continuation<*>?) :
        this(activity, taskId, sceneName, detailText)

    override suspend fun invoke(): ShareCardModel? = run()

    suspend fun run(): ShareCardModel? {
        // The cast requires the activity's application to be DailyStarApplication; any other
        // Application type throws ClassCastException here.
        val app = activity.application as DailyStarApplication
        val db = AppDatabase.getInstance(app)
        val repo = CheckinStatsRepository(db)

        // The first argument is the constant 1L on every call; a null from the repository ends the
        // job with null before any string is built.
        val stats = repo.loadDashboardStats(1L, taskId) ?: return null

        val context = activity.applicationContext
        // Each optional part is trimmed and added on its own line only if something remains, so a
        // blank scene name or detail adds no empty line; e.g. a scene name of "  Morning " with a
        // blank detail gives the title, a newline, then "Morning".
        val sceneText = buildString {
            append(context.getString(R.string.home_scene_share_card_title))
            sceneName.trim().takeIf { it.isNotEmpty() }?.let { append('\n').append(it) }
            detailText.trim().takeIf { it.isNotEmpty() }?.let { append('\n').append(it) }
        }

        // Arguments are positional and must follow ShareCardModel's constructor order; the detail
        // strings get their numbers as format arguments of the string resources.
        return ShareCardModel(
            context.getString(R.string.share_main_title),
            sceneText,
            context.getString(R.string.share_section_brief),
            stats.yearlyCheckins,
            stats.totalPoints,
            stats.totalBadges,
            stats.yearlyCheckins,
            stats.totalPoints,
            stats.totalBadges,
            stats.monthlyCheckins,
            stats.monthlyPoints,
            stats.yearlyCheckins,
            stats.yearlyPoints,
            context.getString(R.string.share_section_week),
            context.getString(R.string.share_section_year),
            context.getString(R.string.share_section_month),
            context.getString(R.string.stats_detail_week, stats.weeklyCheckins, stats.weeklyPoints, stats.weeklyBadges),
            context.getString(R.string.stats_detail_month, stats.monthlyCheckins, stats.monthlyPoints),
            context.getString(R.string.stats_detail_year, stats.yearlyCheckins, stats.yearlyPoints),
            context.getString(R.string.premium_feature_quote),
            context.getString(R.string.stats_detail_full1, stats.yearlyCheckins, stats.totalPoints, stats.totalBadges),
            null
        )
    }
}
