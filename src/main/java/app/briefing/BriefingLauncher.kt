/*
 * Opens the period briefing screen for the scene with page id 1, unless CharUtils.launched is
 * already set. It first pre-builds briefings, then loads that scene, then looks up its open
 * briefing, and finally starts PeriodBriefingActivity with the briefing's id. Each database step
 * runs on the IO dispatcher. A missing result or an exception ends the flow with nothing shown.
 * The launched flag and the companion job field are the state shared outside this class.
 */
package app.briefing

import android.content.Intent
import app.checkin.SceneRepository
import app.checkin.SceneStatsRepository
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase
import com.ixdarex.dailystarpro2.ui.briefing.PeriodBriefingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import tls.CharUtils

internal class BriefingLauncher(private val activity: MainActivity) {
    suspend fun launch() {
        try {
            val app = activity.application as? DailyStarApplication ?: return
            val db = AppDatabase.getInstance(app)
            val repository = SceneStatsRepository(db)
            val sceneRepository = SceneRepository(activity.applicationContext, db)

            // 后台预生成简报
            withContext(Dispatchers.IO) { BriefingWarmer(repository).warm() }

            // Checked again after the slow warm-up, because the activity may have finished or the
            // flag may have been set in the meantime.
            if (CharUtils.launched || activity.isFinishing) return
            val cached = withContext(Dispatchers.IO) { PageCacheLoader(sceneRepository, 1L).load() }
                ?: return
            val briefing = withContext(Dispatchers.IO) { SceneRefresher(repository, cached).refresh() }
                ?: return
            if (activity.isFinishing) return

            CharUtils.launched = true
            val intent = Intent(activity, PeriodBriefingActivity::class.java).apply {
                putExtra("briefing_id", briefing.id)
                putExtra("auto_prompt", true)
            }
            activity.startActivity(intent)
        } catch (_: Exception) {
            // 失败时静默忽略
        } finally {
            // Runs on every exit path, including early returns and caught errors, so the field
            // reads null once this run ends.
            briefingJob = null
        }
    }

    companion object {
        /** The running briefing job, shared by every main screen; null when none runs. */
        @JvmField
        var briefingJob: Job? = null
    }
}
