package briefing

import android.content.Context
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.IsoFields
import java.util.Locale

/** Texts of a briefing's period: its kind and its dates. */
object BriefingFormat {
    /** "Weekly briefing", "Monthly briefing" or "Yearly briefing". */
    @JvmStatic
    fun periodLabel(context: Context, periodType: String): String = context.getString(
        when (periodType) {
            "week" -> R.string.briefing_type_week
            "month" -> R.string.briefing_type_month
            else -> R.string.briefing_type_year
        }
    )

    /** The ISO week's Monday to Sunday, the month (yyyy-MM) or the year; the key when unknown. */
    @JvmStatic
    fun periodRange(entity: PeriodBriefingEntity): String = when {
        entity.periodType == "week" && entity.week > 0 -> {
            val monday = LocalDate.of(entity.year, 1, 4)
                .with(IsoFields.WEEK_OF_WEEK_BASED_YEAR, entity.week.toLong())
                .with(DayOfWeek.MONDAY)
            "$monday – ${monday.plusDays(6)}"
        }
        entity.periodType == "month" && entity.month > 0 -> String.format(Locale.US, "%04d-%02d", entity.year, entity.month)
        entity.periodType == "year" && entity.year > 0 -> entity.year.toString()
        else -> entity.periodKey
    }
}
