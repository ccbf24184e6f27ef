/*
 * Picks onboarding or the main screen after a background check, starts it with a fade, then
 * finishes the splash so it leaves the back stack.
 */
package app.drawer

import android.content.Intent
import com.ixdarex.dailystarpro2.MainActivity
import com.ixdarex.dailystarpro2.SplashActivity
import com.ixdarex.dailystarpro2.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SplashNavigation(activity: SplashActivity) {
    val goOnboarding = withContext(Dispatchers.IO) { SplashOnboardingCheck(activity) }
    if (goOnboarding) {
        activity.startActivity(Intent(activity, OnboardingActivity::class.java))
    } else {
        val intent = Intent(activity, MainActivity::class.java)
        // Only the main-screen path forwards the splash intent's extras.
        activity.getIntent().getExtras()?.let { intent.putExtras(it) }
        activity.startActivity(intent)
    }
    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    activity.finish()
}
