/*
 * Holds the calendar screen's state as state flows: the displayed year and month, the loaded days,
 * the selected day, loading and busy flags, and a one-shot message. The month navigation methods
 * update year and month and then call refreshCheckins. That method resolves the scene, loads the
 * month from CheckinRepository and re-points the selection at the freshly loaded day.
 * collectPendingTasks, used for make-up entries, depends on userId, which stays 0 until a refresh
 * has found the scene. The mutable flows are public so helper jobs can write them, and read-only
 * views are offered for observers.
 */
package app.calendar

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.checkin.CalendarDay
import app.checkin.CalendarTaskRow
import app.checkin.CheckinRepository
import app.checkin.CheckinRepository2
import app.util.AppUtils
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.util.Calendar

class CalendarStateViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast requires the process Application to be DailyStarApplication; otherwise construction
     * throws.
     */
    val app: DailyStarApplication = application as DailyStarApplication

    private val sceneDao = (
        AppDatabase.getDatabase(app).sceneDao()
    )
    val checkinRepository = CheckinRepository(
        AppDatabase.getDatabase(app)
    )
    val makeupRepository = CheckinRepository2(
        AppDatabase.getDatabase(app)
    )
    private val taskDao = AppDatabase.getDatabase(app).taskDao()

    /**
     * 0 means no scene has been loaded yet; refreshCheckins sets it, and collectPendingTasks
     * returns nothing while it is 0.
     */
    var userId: Long = 0

    /**
     * Kept so that a new refresh can cancel one still running, leaving only the latest month's
     * result to be published.
     */
    private var refreshJob: Job? = null


    // --- 内部可变 state ---

    val tasksState = MutableStateFlow(emptyList<CalendarDay>())
    val selectedState = MutableStateFlow<CalendarDay?>(null)

    @JvmField val yearState = MutableStateFlow(Calendar.getInstance().get(Calendar.YEAR))
    /**
     * Calendar.MONTH counts from 0, so one is added to keep monthState in 1..12.
     */
    @JvmField val monthState = MutableStateFlow(Calendar.getInstance().get(Calendar.MONTH) + 1)

    private val loadingState = MutableStateFlow(false)
    val messageState = MutableStateFlow<String?>(null)
    val busyState = MutableStateFlow(false)

    // --- 对外只读 flow ---

    val tasksFlow = tasksState.asStateFlow()
    val selectedFlow = selectedState.asStateFlow()
    val yearFlow = yearState.asStateFlow()
    val monthFlow = monthState.asStateFlow()

    val loadingFlow = loadingState.asStateFlow()
    val messageFlow = messageState.asStateFlow()


    suspend fun collectPendingTasks(
        dateStr :  String ,
        taskRows :  List<CalendarTaskRow>
    ) :  List<MakeupCandidate>  {
        if (userId == 0L) return emptyList()

        // Dates are compared as strings; a date equal to todayDate(), or ordering after it, yields
        // no candidates.
        if (dateStr >= makeupRepository.todayDate()) return emptyList()

        val daysAgo = AppUtils.daysUntil(dateStr, makeupRepository.todayDate())
        // The day distance to today must pass AppUtils.isValidDayOfWeek, or the list is empty.
        if (!AppUtils.isValidDayOfWeek(daysAgo)) return emptyList()

        // Only pending or ignored rows are offered; rows whose task lookup returns null are
        // dropped.
        return taskRows
            .filter { row -> row.status == "pending" || row.status == "ignored" }
            .mapNotNull { row ->
                val task = taskDao.findByUserAndScene(row.taskId, userId)
                task?.let {
                    MakeupCandidate(
                        task.id,
                        row.taskName,
                        task.icon,
                        row.slotIndexForDb
                    )
                }
            }
    }

    fun refreshCheckins() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // Without a scene of id 1 the refresh stops and clears the loading flag, leaving
            // tasks, selection and userId unchanged.
            val scene = sceneDao.findById(1L) ?: run {
                loadingState.value = false
                return@launch
            }

            userId = scene.id

            // A selection from another month is cleared before loading, so it can't point at a day
            // that is no longer shown.
            selectedState.value?.let { currentSelected ->
                val selectedYear = yearState.value
                val selectedMonth = monthState.value

                if (
                    currentSelected.year != selectedYear ||
                    currentSelected.month != selectedMonth
                ) {
                    selectedState.value = null
                }
            }

            loadingState.value = true

            val loadedDays = checkinRepository.loadMonth(
                scene.id,
                yearState.value,
                monthState.value,
                app,
                app.getString(R.string.calendar_unknown_task_name)
            )
            // If a newer refresh cancelled this job during loading, it stops here instead of
            // overwriting tasksState with an outdated month.
            ensureActive()
            tasksState.value = loadedDays

            // The selection is replaced by the matching day of this month in the new list,
            // skipping days marked otherMonth, so it shows refreshed data; if nothing matches, the
            // old object is kept.
            selectedState.value?.let { selected ->
                if (
                    selected.year == yearState.value &&
                    selected.month == monthState.value
                ) {
                    tasksState.value.find { day ->
                        day.dateStr == selected.dateStr && !day.otherMonth
                    }?.let { selectedState.value = it }
                }
            }

            loadingState.value = false
        }
    }

    fun goToNextMonth() {
        var month = monthState.value + 1
        var year = yearState.value

        // Month 12 rolls over to month 1 of the next year.
        if (month > 12) {
            month = 1
            year++
        }

        monthState.value = month
        yearState.value = year
        refreshCheckins()
    }

    fun goToPreviousMonth() {
        var month = monthState.value - 1
        var year = yearState.value

        // Month 1 rolls back to month 12 of the previous year.
        if (month < 1) {
            month = 12
            year--
        }

        monthState.value = month
        yearState.value = year
        refreshCheckins()
    }

    fun showMonth(year: Int, month: Int) {
        // An out-of-range month is ignored with no state change; the year is not checked.
        if (month !in 1..12) return
        yearState.value = year
        monthState.value = month
        refreshCheckins()
    }


}
