/*
 * Reads the list on Dispatchers.IO, then submits it and sets the empty text back on the caller's
 * context. The progress bar and loading flag are reset in every case.
 */
package briefing

import android.view.View
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.briefing.PeriodBriefingListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Fills the briefing list with the active scene's briefings, only those of the chosen kind
 * (activity.title: "week", "month", "year", or null for all).
 */
class LoadBriefingsTask(
    private val activity: PeriodBriefingListActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Read before switching threads; the title carries the kind filter.
        val periodType = activity.title
        try {
            val result = withContext(Dispatchers.IO) {
                val db = AppDatabase.getDatabase(activity)
                // Uses user 1's active scene, or scene 1 when there is none.
                val sceneId = db.sceneDao().findActiveByUser(1)?.id ?: 1L
                val dao = db.periodBriefingDao()
                LoadResult(if (periodType == null) dao.findAllByScene(sceneId) else dao.findByUserAndType(sceneId, periodType))
            }
            activity.adapter.submitList(result.periodBriefings)
            // The empty text shows only for an empty list.
            activity.binding.emptyText.visibility = if (result.periodBriefings.isEmpty()) View.VISIBLE else View.GONE
        } finally {
            activity.binding.progressBar.visibility = View.GONE
            activity.loading = false
        }
    }
}
