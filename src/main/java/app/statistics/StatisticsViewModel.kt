package app.statistics

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.checkin.ChartPoint
import app.checkin.CheckinStatsRepository
import app.checkin.DashboardStats
import app.checkin.SceneCheckinDetailRow
import app.checkin.SceneRepository
import app.checkin.row.ItemData
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * State of the statistics tab for the open scene of user 1: its name, dashboard numbers, the points
 * and check-in lists, the badge tally and the trend chart of the chosen tab and period.
 */
class StatisticsViewModel(application: Application) : AndroidViewModel(application) {
    val database: AppDatabase = AppDatabase.getDatabase(application)
    val sceneRepository = SceneRepository(application, database)
    val checkinStatsRepository = CheckinStatsRepository(database)

    val defaultRecord = DashboardStats(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
    val isLoading = MutableStateFlow(false)
    val isTrendLoading = MutableStateFlow(false)
    val sceneName = MutableStateFlow("")
    val sceneRecord = MutableStateFlow(defaultRecord)
    val checkinHistory = MutableStateFlow<List<SceneCheckinDetailRow>>(emptyList())
    val recentCheckins = MutableStateFlow<List<SceneCheckinDetailRow>>(emptyList())
    val checkinLogs = MutableStateFlow<List<ItemData>>(emptyList())
    val trendChart = MutableStateFlow<List<ChartPoint>>(emptyList())

    /** "points", "badges" or "checkin". */
    var chartType = "points"

    /** "10", "week" or "month". */
    var chartRange = "10"

    /** The scene name heads the share card. */
    val title: StateFlow<String> get() = sceneName

    // The flows the tab collects, by StatCollector index 0..6.
    val firstStat: Flow<String> get() = sceneName
    val secondStat: Flow<DashboardStats> get() = sceneRecord
    val thirdStat: Flow<List<SceneCheckinDetailRow>> get() = checkinHistory
    val fourthStat: Flow<List<SceneCheckinDetailRow>> get() = recentCheckins
    val fifthStat: Flow<List<ItemData>> get() = checkinLogs
    val sixthStat: Flow<List<ChartPoint>> get() = trendChart
    /** (page loading, chart loading). */
    val seventhStat: Flow<Pair<Boolean, Boolean>> get() = combine(isLoading, isTrendLoading) { a, b -> Pair(a, b) }

    fun loadInitial() {
        refresh()
    }

    /** Reloads everything. */
    fun refresh() {
        viewModelScope.launch { UpdateSceneCoroutine(this@StatisticsViewModel).update() }
    }

    /** Stores the tab and period and reloads the trend chart only. */
    fun loadStats(tab: String, period: String) {
        chartType = tab
        chartRange = period
        viewModelScope.launch { UpdateSceneNameCoroutine(this@StatisticsViewModel, tab, period).update() }
    }
}
