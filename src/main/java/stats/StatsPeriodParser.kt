package stats

import java.util.Calendar

/**
 * The stats periods of a yyyy-MM-dd date. Weeks are ISO weeks (Monday first, at least four days
 * in week one) and belong to their week-based year, so the last days of December can fall in
 * week 1 of the next year and the first days of January in week 52 or 53 of the last.
 */
object StatsPeriodParser {

    /** (calendar year, month 1..12, ISO week number) */
    @JvmStatic
    fun parseStatsPeriod(date: String): Triple<Int, Int, Int> {
        val calendar = isoCalendar(date)
        return Triple(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.WEEK_OF_YEAR))
    }

    /** The year that the date's ISO week belongs to. */
    @JvmStatic
    fun weekYear(date: String): Int = isoCalendar(date).weekYear

    @JvmStatic
    fun isoCalendar(date: String): Calendar {
        val parts = date.split("-").map { it.trim().toInt() }
        return Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.MONDAY
            minimalDaysInFirstWeek = 4
            clear()
            set(parts[0], parts[1] - 1, parts[2], 12, 0, 0)
        }
    }
}
