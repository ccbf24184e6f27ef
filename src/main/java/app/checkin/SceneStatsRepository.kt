/*
 * Creates stored summaries of the previous week, month and year for each scene of a user, skipping
 * any period that already has one or had no activity. buildPeriodBriefings works out the three
 * period keys from today's date and calls ensureBriefing for each scene and period. ensureBriefing
 * checks the briefing DAO for an existing row, reads totals through loadPeriodStats and inserts a
 * new PeriodBriefingEntity.
 */
package app.checkin

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity
import java.util.Calendar
import java.util.Locale

class SceneStatsRepository(
    val database: AppDatabase
) {
    // Builds briefings for the previous week, month and year of every scene.
    suspend fun buildPeriodBriefings(userId: Long): Int {
        val scenes = database.sceneDao().findAllByUser(userId)
        if (scenes.isEmpty()) return 0
        // Monday as first day with at least four days in the first week matches ISO 8601 week
        // numbering, so week keys follow that standard.
        val now = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.MONDAY
            minimalDaysInFirstWeek = 4
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // The date is rebuilt as a yyyy-MM-dd string and parsed again. If parseDate returns null,
        // the noon Calendar built above is used instead.
        val anchorDate = CheckinRepository.parseDate(
            String.format(
                Locale.US,
                "%04d-%02d-%02d",
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)
            )
        )
        // The parsed calendar is given the same week rules so its week numbers match the ISO
        // scheme.
        val base = anchorDate?.apply { firstDayOfWeek = now.firstDayOfWeek; minimalDaysInFirstWeek = now.minimalDaysInFirstWeek } ?: now
        val prevWeek = (base.clone() as Calendar).apply { add(Calendar.WEEK_OF_YEAR, -1) }
        // weekYear is used rather than YEAR because early January days can fall in the previous
        // year's last week. From Friday 2021-01-08, one week back is 2021-01-01, which gives the
        // key 2020-W53.
        val prevWeekYear = prevWeek.weekYear
        val prevWeekNum = prevWeek.get(Calendar.WEEK_OF_YEAR)
        val prevMonth = (base.clone() as Calendar).apply { add(Calendar.MONTH, -1) }
        val prevMonthYear = prevMonth.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so one is added. From 2024-01-15 the result is year
        // 2023, month 12, key "2023-12".
        val prevMonthNum = prevMonth.get(Calendar.MONTH) + 1
        val prevYear = (base.clone() as Calendar).apply { add(Calendar.YEAR, -1) }
        val prevYearNum = prevYear.get(Calendar.YEAR)
        var count = 0
        // Each scene's id is passed as userId, so briefings and stats are looked up by scene.
        // count adds up only the rows that were newly inserted.
        scenes.forEach { scene ->
            count += ensureBriefing(
                userId = scene.id,
                periodType = "week",
                periodKey = String.format(Locale.US, "%d-W%02d", prevWeekYear, prevWeekNum),
                year = prevWeekYear,
                week = prevWeekNum,
                month = 0
            )
            count += ensureBriefing(
                userId = scene.id,
                periodType = "month",
                periodKey = String.format(Locale.US, "%d-%02d", prevMonthYear, prevMonthNum),
                year = prevMonthYear,
                week = 0,
                month = prevMonthNum
            )
            count += ensureBriefing(
                userId = scene.id,
                periodType = "year",
                periodKey = prevYearNum.toString(),
                year = prevYearNum,
                week = 0,
                month = 0
            )
        }
        return count
    }

    suspend fun ensureBriefing(
        userId: Long,
        periodType: String,
        periodKey: String,
        year: Int,
        week: Int,
        month: Int
    ): Int {
        val dao = database.periodBriefingDao()
        // A briefing with the same type and key is never inserted twice, so running this again
        // adds nothing.
        if (dao.findByUserAndKey(userId, periodType, periodKey) != null) {
            return 0
        }
        // An unrecognised period type gives null and counts as zero.
        val stats = loadPeriodStats(userId, periodType, year, week, month) ?: return 0
        if (stats.checkins <= 0 && stats.points <= 0 && stats.badges <= 0) {
            return 0
        }
        val entity = PeriodBriefingEntity(
            0L,
            userId,
            periodType,
            periodKey,
            year,
            week,
            month,
            stats.checkins,
            stats.points,
            stats.badges,
            System.currentTimeMillis(),
            null
        )
        val id = dao.insert(entity)
        // Only a positive row id counts as one new briefing.
        return if (id > 0L) 1 else 0
    }

    suspend fun loadPeriodStats(
        userId: Long,
        periodType: String,
        year: Int,
        week: Int,
        month: Int
    ): CheckinMetrics? {
        val dao = database.statsDao()
        return when (periodType) {
            "week" -> {
                val stat = dao.findWeeklyStats(userId, year, week)
                // A missing stats row becomes zeros, so ensureBriefing skips that period.
                if (stat == null) CheckinMetrics(0, 0, 0) else CheckinMetrics(stat.checkinCount, stat.points, stat.badges)
            }
            "month" -> {
                val stat = dao.findMonthlyStats(userId, year, month)
                if (stat == null) CheckinMetrics(0, 0, 0) else CheckinMetrics(stat.checkinCount, stat.points, stat.badges)
            }
            "year" -> {
                // Yearly totals are added up by three separate queries instead of being read from
                // one stored row.
                CheckinMetrics(
                    dao.sumCheckins(userId, year),
                    dao.sumPoints(userId, year),
                    dao.sumBadges(userId, year)
                )
            }
            else -> null
        }
    }
}
