/*
 * Handles the two privacy switches on PrivacyDataActivity, picked by switchId: 0 is statistics
 * collection and any other value is crash reporting. Each branch returns early while the
 * activity's matching ignore flag is set, so while that flag is set a change is neither stored nor
 * acted on.
 */
package app.settings.handlers

import android.widget.CompoundButton
import app.briefing.CrashReporter
import app.stats.AppStatistics
import app.util.AppUtils
import com.ixdarex.dailystarpro2.DailyStarApplication
import com.ixdarex.dailystarpro2.ui.settings.PrivacyDataActivity

internal class PrivacySwitchListener(
    private val activity: PrivacyDataActivity,
    private val switchId: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (switchId) {
            // Statistics collection switch
            0 -> {
                if (activity.ignoreToggle) return
                AppStatistics.setCollectionEnabled(activity, isChecked)
            }
            // Crash report switch
            else -> {
                if (activity.ignoreCrashToggle) return
                CrashReporter.getPrefs(activity)
                    .edit()
                    .putBoolean("auto_crash_report_enabled", isChecked)
                    .apply()
                // Turning crash reports off also removes the pending upload marker. Turning them
                // on leaves the marker as it is.
                if (!isChecked) {
                    CrashReporter.getPrefs(activity)
                        .edit()
                        .remove("crash_upload.pending")
                        .apply()
                }
                // Install the crash reporter right away once it is enabled
                if (isChecked && AppUtils.isPrivacyTermsAccepted(activity)) {
                    // Only installed when the privacy terms are also accepted; otherwise just the
                    // preference is saved.
                    CrashReporter.install(activity.applicationContext as DailyStarApplication)
                }
            }
        }
    }
}
