/*
 * Waits 900 ms, then launches navigation in the activity's lifecycle scope and returns without
 * waiting for it to finish.
 */
package app.drawer

import androidx.lifecycle.lifecycleScope
import com.ixdarex.dailystarpro2.SplashActivity
import kotlinx.coroutines.launch

suspend fun SplashDelay(activity: SplashActivity) {
    kotlinx.coroutines.delay(900)
    activity.lifecycleScope.launch {
        SplashNavigation(activity)
    }
}
