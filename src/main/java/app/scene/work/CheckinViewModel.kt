/*
 * Builds and holds one profile's check-in statistics for one task and publishes them as LiveData.
 * updateFilter stores the type and range filters, cancels any running load and starts a
 * StatsLoader, which writes mutableState. buildSummary reads the task and its logs from the
 * database and tallies check-ins, points and badges for today, the week, the month, the year and
 * overall. It also builds the point and badge lists and asks the repository for chart data using
 * the current filters.
 */
package app.scene.work

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.checkin.CheckinStatsRepository
import app.checkin.SceneComparator
import app.statistics.CheckinItem
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sorting.KeySelector


import java.util.Calendar

class CheckinViewModel(
    application: Application,
    val taskId: Long,
    val profileId: Long
) : AndroidViewModel(application) {

    /**
     * The cast throws ClassCastException at construction unless the application is a
     * DailyStarApplication.
     */
    private val database = AppDatabase.getInstance(application as DailyStarApplication)
    val repository = CheckinStatsRepository(database)

    /**
     * This is public so StatsLoader can write it. Observers read the same object through state,
     * which starts as a default ItemStatsUiState.
     */
    val mutableState = MutableLiveData(ItemStatsUiState())
    val state: LiveData<ItemStatsUiState> = mutableState

    /**
     * buildSummary passes these to loadChartData, and updateFilter overwrites them before each
     * load.
     */
    var checkinType: String = "checkin"
    var dateRange: String = "10"

    /**
     * This holds the most recent load so that the next updateFilter can cancel it.
     */
    private var loadJob: Job? = null

    suspend fun buildSummary(): ItemStatsUiState {
        val task = database.getTaskDao().findById(taskId)
        val logs = database.getCheckinLogDao().updateStatus(profileId, taskId, 12000)
        // Only "normal" and "makeup" logs count. Every other status is left out of all tallies and
        // both lists.
        val validLogs = logs.filter { it.status == "normal" || it.status == "makeup" }

        var todayCheckins = 0; var weekCheckins = 0; var monthCheckins = 0; var yearCheckins = 0; var totalCheckins = 0
        var todayPoints = 0; var weekPoints = 0; var monthPoints = 0; var yearPoints = 0; var totalPoints = 0
        var todayBadges = 0; var weekBadges = 0; var monthBadges = 0; var yearBadges = 0; var totalBadges = 0

        val today = Calendar.getInstance()
        // The year, zero-padded month and zero-padded day are joined by hyphens. Today is matched
        // by exact string comparison, so an unpadded targetDate that parses below is still never
        // counted as today.
        val todayStr = "${today.get(Calendar.YEAR)}-${(today.get(Calendar.MONTH) + 1).toString().padStart(2, '0')}-${today.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')}"
        val todayCal = Calendar.getInstance()

        for (log in validLogs) {
            // Totals go up before the date is parsed, so a log whose targetDate cannot be parsed
            // counts toward the totals but toward no period.
            totalCheckins++
            totalPoints += log.pointsEarned
            totalBadges += log.badgeEarned

            val parts = log.targetDate.split("-")
            // The date must split into exactly three integer parts. The month in the string is
            // 1-based and is shifted to Calendar's 0-based month. Out-of-range values are not
            // rejected, because the default lenient Calendar rolls them into a neighbouring date.
            val cal: Calendar? = if (parts.size == 3) {
                val y = parts[0].toIntOrNull()
                val m = parts[1].toIntOrNull()
                val d = parts[2].toIntOrNull()
                if (y != null && m != null && d != null) {
                    Calendar.getInstance().apply { set(y, m - 1, d, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
                } else null
            } else null

            if (cal == null) continue

            if (log.targetDate == todayStr) { todayCheckins++; todayPoints += log.pointsEarned; todayBadges += log.badgeEarned }
            // A week match requires the same week-year, so a week across New Year counts whole.
            if (cal.getWeekYear() == todayCal.getWeekYear() && cal.get(Calendar.WEEK_OF_YEAR) == todayCal.get(Calendar.WEEK_OF_YEAR)) {
                weekCheckins++; weekPoints += log.pointsEarned; weekBadges += log.badgeEarned
            }
            // A month match needs both the year and the month to agree, so the same month of
            // another year is excluded.
            if (cal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH)) {
                monthCheckins++; monthPoints += log.pointsEarned; monthBadges += log.badgeEarned
            }
            if (cal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)) {
                yearCheckins++; yearPoints += log.pointsEarned; yearBadges += log.badgeEarned
            }
        }

        // The result depends on checkinType and dateRange at the moment of the call.
        val chartPoints = repository.loadChartData(profileId, taskId, checkinType, dateRange)
        val badgeSummary = repository.loadCheckinLogsBetween(profileId, taskId)

        val ctx = getApplication<Application>()
        val tName = task?.name ?: ""
        // A missing task or a blank name falls back to the label_checkin string. The state itself
        // still receives the raw, possibly null task?.name.
        val displayName = if (tName.isBlank()) ctx.getString(R.string.label_checkin) else tName

        // Only logs with positive points are listed. After sorting, the list is capped at its
        // first 30 entries.
        val pointItems = validLogs.filter { it.pointsEarned > 0 }.sortedWith(SceneComparator(KeySelector(6), 4)).take(30).map {
            CheckinItem(displayName, it.targetDate, ctx.getString(R.string.checkin_points_earned, it.pointsEarned), it.id)
        }

        val badgeDisplayName = if (tName.isBlank()) ctx.getString(R.string.label_checkin) else tName
        // Only logs with a positive badge count are listed, capped at 30 after sorting.
        val badgeItems = validLogs.filter { it.badgeEarned > 0 }.sortedWith(SceneComparator(KeySelector(5), 3)).take(30).map {
            CheckinItem(badgeDisplayName, it.targetDate, ctx.getString(R.string.checkin_badge_earned, it.badgeEarned), it.id)
        }

        return ItemStatsUiState(
            task?.name,
            PeriodCounts(todayCheckins, weekCheckins, monthCheckins, yearCheckins, totalCheckins),
            PeriodCounts(todayPoints, weekPoints, monthPoints, yearPoints, totalPoints),
            PeriodCounts(todayBadges, weekBadges, monthBadges, yearBadges, totalBadges),
            chartPoints,
            pointItems,
            badgeItems,
            badgeSummary, 0
        )
    }

    fun updateFilter(type: String, range: String) {
        // The filters are stored before the launch. Each call starts a new load in viewModelScope,
        // and the earlier load, if still running, is cancelled.
        checkinType = type
        dateRange = range
        loadJob?.cancel()
        loadJob = viewModelScope.launch { StatsLoader(this@CheckinViewModel).load() }
    }
}
