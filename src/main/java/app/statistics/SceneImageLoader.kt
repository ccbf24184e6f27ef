/*
 * Builds a share-card model from dashboard stats, a display name and a chart bitmap rendered on
 * the main dispatcher. When taskId or sceneId is not positive, it uses the active scene of user 1
 * and that scene's trimmed name. Otherwise it uses the activity's scene stats and the task's
 * trimmed name. A blank name or a missing task gives the untitled string instead. It returns null
 * when no scene or no stats are found.
 */
package app.statistics

import android.graphics.Bitmap
import app.briefing.ShareCardModel
import app.checkin.CheckinStatsRepository
import app.checkin.SceneRepository
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.statistics.ChartFullscreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SceneImageLoader(
    private val activity: ChartFullscreenActivity
) {
    suspend fun load(): ShareCardModel? {
        val application = activity.application as DailyStarApplication
        // New repository instances are created on every call.
        val sceneRepository = SceneRepository(application, AppDatabase.getDatabase(application))
        val checkinStatsRepository = CheckinStatsRepository(AppDatabase.getDatabase(application))
        // The bitmap is rendered before any lookup, so it is built even on paths that end by
        // returning null.
        val bitmap: Bitmap = withContext(Dispatchers.Main) {
            renderChartBitmap(activity)
        }
        // The fixed id 1L is used for both the scene lookup and the stats query.
        val activeUserId = 1L
        val taskId = activity.taskId

        // Without both a task and a scene, fall back to the user's own scene.
        if (taskId <= 0 || activity.sceneId <= 0) {
            val userScene = sceneRepository.sceneDao.findActiveByUser(activeUserId)
            if (userScene != null) {
                val dashboardStats = checkinStatsRepository.loadDashboardStats(
                    activeUserId,
                    userScene.id
                )
                if (dashboardStats != null) {
                    val context = activity.applicationContext
                    val value = userScene.name.trim()
                    return buildShareImage(
                        context,
                        dashboardStats,
                        value,
                        bitmap
                    )
                }
                return null
            }
            return null
        }

        // Stats here come from the activity's sceneId, not from the user's active scene.
        val dashboardStats = checkinStatsRepository.loadDashboardStats(
            activeUserId,
            activity.sceneId
        )
        if (dashboardStats == null) {
            return null
        }

        val task = AppDatabase.getDatabase(application).getTaskDao().findById(activity.taskId)
        // A missing task or a null name becomes an empty string, which the blank check below
        // replaces with the untitled text.
        val taskName = task?.name?.trim() ?: ""
        val displayName = if (taskName.isBlank()) activity.applicationContext.getString(
            R.string.checkin_log_row_untitled
        ) else taskName

        return buildShareImage(
            activity.applicationContext,
            dashboardStats,
            displayName,
            bitmap
        )
    }
}
