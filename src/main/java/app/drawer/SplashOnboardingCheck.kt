/*
 * Returns true only when the onboarding flag is unset and user 1 has no active scene. It reads
 * preferences and the database, and SplashNavigation runs it on Dispatchers.IO.
 */
package app.drawer

import android.content.Context
import app.retention.RetentionPrefs
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.SplashActivity
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase

suspend fun SplashOnboardingCheck(activity: SplashActivity): Boolean {
    val prefs = activity.applicationContext.getSharedPreferences("dailystar_retention", Context.MODE_PRIVATE)
    // A stored flag ends the check before any database access.
    if (prefs.getBoolean("onboarding_done_v1", false)) return false

    val app = activity.getApplication() as DailyStarApplication
    val scene = AppDatabase.getDatabase(app).getSceneDao().findActiveByUser(1L)
    if (scene != null) {
        // A scene already exists, so onboarding is skipped
        RetentionPrefs.markOnboardingDone(activity, null)
        return false
    }
    return true
}
