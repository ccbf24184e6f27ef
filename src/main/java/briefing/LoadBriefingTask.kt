/*
 * Runs as a suspend lambda for the detail screen. Database work happens in
 * withContext(Dispatchers.IO) blocks, and each result returns to the caller's context before any
 * view is touched. The briefing is read first, then its scene, then the texts are set and the
 * content replaces the progress bar.
 */
package briefing

import android.view.View
import android.widget.Toast
import app.briefing.CheckInHelper
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.briefing.PeriodBriefingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the briefing into the detail screen, marks it viewed, and celebrates when the screen came
 * up by itself (extra "auto_prompt").
 */
class LoadBriefingTask(
    private val activity: PeriodBriefingActivity,
    private val id: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val db = AppDatabase.getDatabase(activity)
        // markViewed runs only when findById returned a row, stamping the current time in
        // milliseconds, so a missing id marks nothing.
        val entity = withContext(Dispatchers.IO) {
            db.periodBriefingDao().findById(id)?.also { db.periodBriefingDao().markViewed(it.id, System.currentTimeMillis()) }
        }
        // On a missing briefing the screen closes and the progress bar is left as it was.
        if (entity == null) {
            Toast.makeText(activity, R.string.briefing_not_found, Toast.LENGTH_SHORT).show()
            activity.finish()
            return
        }
        val scene = withContext(Dispatchers.IO) { db.sceneDao().findById(entity.sceneId) }
        activity.entity = entity
        // A missing scene gives an empty title rather than null; sceneText reuses this title.
        activity.title = scene?.name.orEmpty()
        val binding = activity.binding
        binding.headerText.text = BriefingFormat.periodLabel(activity, entity.periodType)
        binding.periodText.text = BriefingFormat.periodRange(entity)
        binding.sceneText.text = activity.title
        binding.checkinsText.text = activity.getString(R.string.briefing_checkins_value, entity.checkins)
        binding.pointsText.text = activity.getString(R.string.briefing_points_value, entity.points)
        binding.badgesText.text = activity.getString(R.string.briefing_badges_value, entity.badges)
        // Content is shown only after every text has been set.
        binding.progressBar.visibility = View.GONE
        binding.contentScroll.visibility = View.VISIBLE
        // A missing extra reads as false, so only an explicit true leads to the celebration.
        if (activity.intent.getBooleanExtra("auto_prompt", false)) {
            CheckInHelper.celebrate(activity)
        }
    }
}
