package app.settings.handlers

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.briefing.CheckInHelper
import app.briefing.Failure
import app.briefing.HasUpdate
import app.home.HomeDialogChoiceListener
import com.ixdarex.dailystarpro2.R
import com.ixdarex.dailystarpro2.ui.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The settings screen's update check: asks the update server, closes the progress dialog, then
 * shows a newer release's offer (Download opens its address; a forced update cannot be put off),
 * a short note when the check failed, and nothing when there is no newer release.
 */
class SyncResultHandler(
    private val fragment: SettingsFragment,
    private val activity: FragmentActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = try {
            CheckInHelper.defaultInstance.checkUpdate(activity)
        } finally {
            fragment.pendingDialog?.dismiss()
            fragment.pendingDialog = null
            fragment.isBusy = false
            fragment.binding?.submitButton?.isEnabled = true
        }
        when (result) {
            is HasUpdate -> AlertDialog.Builder(activity)
                .setTitle(R.string.update_available)
                .setMessage(result.offer.content)
                .setPositiveButton(R.string.update_download, HomeDialogChoiceListener(6, activity, result.offer))
                .apply { if (!result.offer.enforce) setNegativeButton(R.string.update_later, null) }
                .setCancelable(!result.offer.enforce)
                .show()
            is Failure -> Toast.makeText(activity, R.string.update_failed, Toast.LENGTH_SHORT).show()
            else -> Unit
        }
    }
}
