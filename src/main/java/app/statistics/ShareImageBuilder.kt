package app.statistics

import android.content.Context
import android.graphics.Bitmap
import app.briefing.ShareCardModel
import app.checkin.DashboardStats
import com.ixdarex.dailystarpro2.R

/** The share card of a statistics chart: its title, the dashboard numbers and the chart image. */
fun buildShareImage(context: Context, stats: DashboardStats, title: String, chart: Bitmap): ShareCardModel =
    ShareCardModel(
        context.getString(R.string.quick_stats), title, context.getString(R.string.summary_label),
        stats.weeklyCheckins, stats.weeklyPoints, stats.weeklyBadges,
        stats.dailyCheckins, stats.dailyPoints, stats.dailyBadges,
        stats.monthlyCheckins, stats.monthlyPoints, stats.streak, stats.totalPoints,
        context.getString(R.string.period_week), context.getString(R.string.stats_label_month), context.getString(R.string.stats_label_year),
        context.getString(R.string.card_today_line, stats.dailyCheckins, stats.dailyPoints, stats.dailyBadges),
        context.getString(R.string.card_month_line, stats.monthlyCheckins, stats.monthlyPoints),
        context.getString(R.string.card_year_line, stats.streak, stats.totalPoints),
        context.getString(R.string.card_negative_body),
        context.getString(R.string.card_summary_body, stats.weeklyCheckins, stats.weeklyPoints, stats.weeklyBadges),
        chart,
    )
