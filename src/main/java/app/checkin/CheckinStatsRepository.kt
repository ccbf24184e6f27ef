/*
 * Reads a user's check-in logs, reward totals and period stats through the AppDatabase DAOs and
 * turns them into dashboard figures, detail rows and chart points. Every public suspend function
 * catches any Exception and returns an empty list or null instead of throwing. Days are keyed as
 * "yyyy-MM-dd" strings that formatDate builds from the device's current Calendar. loadChartData
 * aggregates raw logs by day, week key or month prefix, while loadTrendChart reads stats rows that
 * are already aggregated. Both then reduce each period to one metric.
 */
package app.checkin

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import app.checkin.row.ItemData
import stats.StatsPeriodParser
import java.util.Calendar

class CheckinStatsRepository(val database: AppDatabase) {

    suspend fun loadCheckinLogs(userId: Long): List<ItemData> = try {
        database.getCheckinLogDao().findAllByUser(userId)
    } catch (e: Exception) {
        emptyList()
    }

    suspend fun loadCheckinLogsBetween(userId: Long, start: Long): List<ItemData> = try {
        database.getCheckinLogDao().findPagedByUser(userId, start)
    } catch (e: Exception) {
        emptyList()
    }

    /**
     * Combines the user's reward totals with today's daily, weekly and monthly stats rows for the
     * item, using 0 for any period row that is missing. Any exception yields null, so callers
     * never get partially filled stats.
     */
    suspend fun loadDashboardStats(userId: Long, itemId: Long): DashboardStats? = try {
        val rewards = database.getUserRewardsDao().findByUserAndItem(userId, itemId)
        val now = Calendar.getInstance()
        // Builds today's key from the device clock, for example 5 March 2024 becomes "2024-03-05".
        // It is the key for the daily lookup and the input for period parsing.
        val today = formatDate(now)
        // (year, month, week of year) of today
        val parts = StatsPeriodParser.parseStatsPeriod(today)
        val year = parts.first
        val month = parts.second
        val week = parts.third

        val daily = database.getStatsDao().findDailyStats(itemId, today)
        // The week number is paired with StatsPeriodParser.weekYear(today) rather than with the
        // year taken from parts.
        val weekly = database.getStatsDao().findWeeklyStats(itemId, StatsPeriodParser.weekYear(today), week)
        val monthly = database.getStatsDao().findMonthlyStats(itemId, year, month)
        val yearly = database.getStatsDao().sumPoints(itemId, year)
        val totalMonthly = database.getStatsDao().sumBadges(itemId, year)
        val totalYearly = database.getStatsDao().sumCheckins(itemId, year)
        val streak = database.getCheckinLogDao().findLatestByUser(itemId)

        DashboardStats(
            dailyPoints = daily?.points ?: 0,
            weeklyPoints = weekly?.points ?: 0,
            monthlyPoints = monthly?.points ?: 0,
            yearlyPoints = yearly,
            totalPoints = rewards?.totalPoints ?: 0,
            availablePoints = rewards?.availablePoints ?: 0,
            dailyBadges = daily?.badges ?: 0,
            weeklyBadges = weekly?.badges ?: 0,
            monthlyBadges = monthly?.badges ?: 0,
            yearlyBadges = totalMonthly,
            totalBadges = rewards?.totalBadges ?: 0,
            availableBadges = rewards?.availableBadges ?: 0,
            dailyCheckins = daily?.checkinCount ?: 0,
            weeklyCheckins = weekly?.checkinCount ?: 0,
            monthlyCheckins = monthly?.checkinCount ?: 0,
            yearlyCheckins = totalYearly,
            streak = streak,
        )
    } catch (e: Exception) {
        null
    }

    /**
     * Maps each row to its logId, taskName and amount, and passes limit to the DAO unchanged.
     */
    suspend fun loadRecentCheckins(userId: Long, limit: Int): List<SceneCheckinDetailRow> = try {
        val rows = database.getCheckinLogDao().findByUserAndType(userId, limit)
        rows.map { SceneCheckinDetailRow(it.logId, it.taskName, it.amount) }
    } catch (e: Exception) {
        emptyList()
    }

    suspend fun loadCheckinHistory(userId: Long, limit: Int): List<SceneCheckinDetailRow> = try {
        val rows = database.getCheckinLogDao().findByUserAndStatus(userId, limit)
        rows.map { SceneCheckinDetailRow(it.logId, it.taskName, it.amount) }
    } catch (e: Exception) {
        emptyList()
    }

    /**
     * Aggregates raw log rows from startDate onward instead of stats tables. Only logs whose
     * status is exactly "normal" or "makeup" are counted.
     */
    suspend fun loadChartData(
        userId: Long,
        startDate: Long,
        metric: String,
        range: String,
    ): List<ChartPoint> {
        try {
            val logs = database.getCheckinLogDao()
                .updateStatus(userId, startDate, 12000)
                .filter { it.status == "normal" || it.status == "makeup" }

            // Groups logs by targetDate, so several logs on the same day are summed into one
            // entry.
            val grouped = logs.groupBy { it.targetDate }

            // (points, badges, check-in count) per day
            val dailyValues = grouped.mapValues { (_, values) ->
                Triple(
                    values.sumOf { it.pointsEarned },
                    values.sumOf { it.badgeEarned },
                    values.size,
                )
            }

            // In week mode, daily triples that share a week key are added together. For example,
            // if "2024-03-05" and "2024-03-06" fall in the same week, both add into one key. The
            // keys are then sorted as strings, and zero-padding keeps "2024-W09" before
            // "2024-W10".
            if (range == "week") {
                val weekly = mutableMapOf<String, Triple<Int, Int, Int>>()
                dailyValues.forEach { (key, value) ->
                    val week = key.toWeekKey() ?: return@forEach
                    val current = weekly[week] ?: Triple(0, 0, 0)
                    weekly[week] = Triple(
                        current.first + value.first,
                        current.second + value.second,
                        current.third.toInt() + value.third.toInt(),
                    )
                }
                val keys = weekly.keys.sorted()
                return keys.map { key ->
                    val value = weekly[key]!!
                    ChartPoint(valueFor(metric, value), key)
                }
            }

            if (range == "month") {
                val monthly = mutableMapOf<String, Triple<Int, Int, Int>>()
                dailyValues.forEach { (key, value) ->
                    val month = if (key.length >= 7) key.substring(0, 7) else return@forEach
                    val current = monthly[month] ?: Triple(0, 0, 0)
                    monthly[month] = Triple(
                        current.first + value.first,
                        current.second + value.second,
                        current.third.toInt() + value.third.toInt(),
                    )
                }
                val keys = monthly.keys.sorted()
                return keys.map { key ->
                    val value = monthly[key]!!
                    ChartPoint(valueFor(metric, value), key)
                }
            }

            // Any other range is read as a day count clamped to 1..31: "45" becomes 31, "0"
            // becomes 1, and non-numeric text falls back to 10. Points run oldest first, and a day
            // with no logs shows zero.
            val daysBack = range.toIntOrNull()?.coerceIn(1, 31) ?: 10
            val formatter = Calendar.getInstance()
            val entries = (daysBack - 1).downTo(0).map { offset ->
                val day = formatter.clone() as Calendar
                day.add(Calendar.DAY_OF_YEAR, -offset)
                val key = formatDate(day)
                val value = dailyValues[key] ?: Triple(0, 0, 0)
                // The label drops the year, so "2024-03-05" becomes "03-05".
                val label = if (key.length >= 10) key.substring(5) else key
                ChartPoint(valueFor(metric, value), label)
            }
            return entries
        } catch (e: Exception) {
            return emptyList()
        }
    }

    /**
     * Builds the same kinds of series as loadChartData, but from the stats DAO's weekly, monthly
     * and daily rows. daysBack follows the same clamping rule and is only used by the daily
     * branch.
     */
    suspend fun loadTrendChart(
        userId: Long,
        metric: String,
        range: String,
    ): List<ChartPoint> = try {
        val stats = database.getStatsDao()
        val daysBack = range.toIntOrNull()?.coerceIn(1, 31) ?: 10
        when {
            range == "week" -> {
                // Reverses the order the DAO returns before mapping.
                stats.recentWeekly(userId).reversed().map { entry ->
                    val value = when (metric) {
                        "badges" -> entry.badges.toFloat()
                        "checkin" -> entry.checkinCount.toFloat()
                        else -> entry.points.toFloat()
                    }
                    // The label is the year with a zero-padded week number, for example year 2024
                    // and week 7 give "2024-W07".
                    ChartPoint(value, "${entry.year}-W${entry.week.toString().padStart(2, '0')}")
                }
            }

            range == "month" -> {
                stats.recentMonthly(userId).reversed().map { entry ->
                    val value = when (metric) {
                        "badges" -> entry.badges.toFloat()
                        "checkin" -> entry.checkinCount.toFloat()
                        else -> entry.points.toFloat()
                    }
                    // The label is the year with a zero-padded month, for example "2024-03".
                    ChartPoint(value, "${entry.year}-${entry.month.toString().padStart(2, '0')}")
                }
            }

            else -> {
                // One point per day of the period, oldest first; a day without a stats row is zero.
                val rows = stats.recentDaily(userId, daysBack).associateBy { it.targetDate }
                (daysBack - 1).downTo(0).map { offset ->
                    val day = formatDate(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -offset) })
                    val entry = rows[day]
                    val value = when (metric) {
                        "badges" -> (entry?.badges ?: 0).toFloat()
                        "checkin" -> (entry?.checkinCount ?: 0).toFloat()
                        else -> (entry?.points ?: 0).toFloat()
                    }
                    ChartPoint(value, day.substring(5))
                }
            }
        }
    } catch (e: Exception) {
        emptyList()
    }

    private companion object {
        /**
         * Calendar.MONTH is zero-based, which is why 1 is added. Month and day are zero-padded so
         * the keys sort and compare as plain strings.
         */
        fun formatDate(cal: Calendar): String {
            val year = cal.get(Calendar.YEAR)
            val month = (cal.get(Calendar.MONTH) + 1).toString().padStart(2, '0')
            val day = cal.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
            return "$year-$month-$day"
        }

        /**
         * The triple is ordered (points, badges, check-in count). Any metric other than "badges"
         * or "checkin" falls back to points.
         */
        fun valueFor(metric: String, triple: Triple<Int, Int, Int>): Float {
            return when (metric) {
                "badges" -> triple.second.toFloat()
                "checkin" -> triple.third.toFloat()
                else -> triple.first.toFloat()
            }
        }

        // "yyyy-MM-dd" -> "yyyy-Www", or null if the date can't be parsed
        fun String.toWeekKey(): String? {
            val parts = split("-")
            if (parts.size != 3) return null
            val year = parts[0].toIntOrNull() ?: return null
            val month = parts[1].toIntOrNull() ?: return null
            val day = parts[2].toIntOrNull() ?: return null
            val calendar = Calendar.getInstance()
            // Calendar months are zero-based, so the parsed month is reduced by 1, and the time is
            // reset to midnight. A default Calendar is lenient, so an out-of-range day such as
            // "2024-02-30" rolls into March instead of returning null.
            calendar.set(year, month - 1, day, 0, 0, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // WEEK_OF_YEAR follows the default locale's first day of the week and minimal days in
            // the first week, so the same date can get a different week key on devices with
            // different locales.
            val week = calendar.get(Calendar.WEEK_OF_YEAR)
            // The year is the week-based year, so a late-December day in week 1 takes the next year.
            return "${calendar.weekYear}-W${week.toString().padStart(2, '0')}"
        }
    }
}
