package app.statistics
class ChartShareCoroutine(c: android.content.Context, d: app.checkin.DashboardStats, f: com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment) { suspend fun share(): Any? = null }
