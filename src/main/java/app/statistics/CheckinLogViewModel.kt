/*
 * Holds the loaded check-in logs for one scene and the filtered list the UI observes. loadNextPage
 * checks the loading flag and loadLock, then calls loadPage, which fetches on the IO dispatcher
 * and adds the rows to allLogs. applyFilters then rebuilds filteredLogs and isEmpty from allLogs
 * using taskId, startDate and endDate. The scene id is the value of emptyLogs, and a positive
 * maxTaskId switches from paging to one full load. All LiveData writes use setValue, so these
 * methods must run on the main thread.
 */
package app.statistics

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.checkin.CheckinRepository2
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CheckinLogViewModel(
    app: Application,
    internal val db: AppDatabase,
    internal val minTaskId: Long?,
    internal val maxTaskId: Long?
) : AndroidViewModel(app) {
    internal val checkinRepository = CheckinRepository2(db)
    private val taskRepository = CheckinRepository2(db)
    internal val sceneRepository = SceneRepository(app, db)
    /**
     * True only for a positive maxTaskId: null or 0 gives false and 5 gives true; when true the
     * whole result is loaded at once and paging stops.
     */
    @JvmField internal val hasMaxTaskId = (maxTaskId ?: 0L) > 0L

    /**
     * 0 means no task filter; startDate and endDate apply only when neither null nor blank.
     */
    @JvmField var taskId: Long = 0
    @JvmField var startDate: String? = null
    @JvmField var endDate: String? = null

    val emptyLogs = MutableLiveData<Long?>()
    val logs = MutableLiveData<List<Pair<Long, String>>?>(emptyList())
    internal val allLogs: MutableList<CheckinLogEntity> = ArrayList<CheckinLogEntity>()
    var hasMore: Boolean = true
    /**
     * Running total of fetched rows; it is reset to the page size when one full result replaces
     * the list.
     */
    internal var loadedCount = 0
    private val filteredLogs = MutableLiveData<List<CheckinLogEntity>?>(emptyList<CheckinLogEntity>())
    val logsView: LiveData<List<Pair<Long, String>>?>
        get() = logs

    val filteredLogsView: LiveData<List<CheckinLogEntity>?>
        get() = filteredLogs

    internal val refreshing = MutableLiveData<Boolean?>(false)
    val refreshingView: LiveData<Boolean?>
        get() = refreshing

    internal val loading = MutableLiveData<Boolean?>(false)
    val loadingView: LiveData<Boolean?>
        get() = loading

    internal val isEmpty = MutableLiveData<Boolean?>(false)
    val isEmptyView: LiveData<Boolean?>
        get() = isEmpty

    internal val canLoadMore = MutableLiveData<Boolean?>(false)
    val canLoadMoreView: LiveData<Boolean?>
        get() = canLoadMore

    internal val errorFlag = MutableLiveData<Boolean?>(false)
    val errorFlagView: LiveData<Boolean?>
        get() = errorFlag

    /**
     * Serializes page loads, so two launched loads never append to allLogs at the same time.
     */
    internal val loadLock = Mutex()

    // Loads the scene's next page of logs; with a task limit the whole result replaces the list
    suspend fun loadPage(sceneId: Long) {
        // Only the fetch runs on IO; the list and LiveData updates below happen back on the
        // caller's dispatcher.
        val page = withContext(Dispatchers.IO) { ChartDataFetcher(this@CheckinLogViewModel, sceneId).fetch() }
        if (hasMaxTaskId) {
            allLogs.clear()
            allLogs.addAll(page)
            loadedCount = page.size
            hasMore = false
        } else {
            // Appending keeps earlier pages: pages of 50 and then 12 give loadedCount 62 and set
            // hasMore to false.
            allLogs.addAll(page)
            loadedCount += page.size
            // a full page means more logs may follow
            hasMore = page.size >= 50
        }
        // With a task limit hasMore is already false, so this stays false.
        canLoadMore.setValue(hasMore && !hasMaxTaskId)
    }

    fun applyFilters(): Unit {
        val result: MutableList<CheckinLogEntity> = ArrayList<CheckinLogEntity>()
        for (log in allLogs) {
            if (taskId != 0L && log.taskId != taskId) {
                continue
            }
            // Dates compare as plain strings, so both bounds are inclusive and the order is
            // lexical.
            if (!startDate.isNullOrBlank() && log.targetDate.compareTo(startDate!!) < 0) {
                continue
            }
            if (!endDate.isNullOrBlank() && log.targetDate.compareTo(endDate!!) > 0) {
                continue
            }
            result.add(log)
        }
        // Rebuilt from all loaded logs on each call, so a changed filter field needs only another
        // applyFilters.
        filteredLogs.setValue(result)
        isEmpty.setValue(result.isEmpty())
    }

    @JvmField internal val messages = MutableLiveData<String?>()
    val messagesView: LiveData<String?>
        get() = messages

    fun loadNextPage(): Unit {
        // Nothing is left to page when the whole result was loaded or the last page came back
        // short.
        if (hasMaxTaskId || !hasMore) {
            return
        }
        // The flag skips the launch while a load runs; loadLock still serializes any launch that
        // gets past it.
        if (loading.getValue() != true) {
            viewModelScope.launch {
                loadLock.withLock {
                    loading.setValue(true)
                    try {
                        // A null scene id in emptyLogs ends the block without loading, and finally
                        // still clears loading.
                        loadPage(emptyLogs.value ?: return@withLock)
                        applyFilters()
                    } finally {
                        loading.setValue(false)
                    }
                }
            }
        }
    }

    fun context(): Application = getApplication()

    /** Reloads the task list and the first page. */
    fun load() {
        viewModelScope.launch { TaskListLoader(this@CheckinLogViewModel).load() }
    }
}
