/*
 * Handles a click on the privacy agree button. Unless the checkbox is ticked, it only shows a
 * short toast and leaves the dialog open. Once the box is ticked, it saves the acceptance, turns
 * on statistics collection and crash reporting, records the event, closes the dialog and starts
 * the splash delay coroutine in the activity's lifecycle scope.
 */
package app.drawer;

import android.app.Application;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import app.briefing.CrashReporter;
import app.splash.DialogPrivacyBinding;
import app.stats.AppStatistics;
import app.util.AppUtils;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.SplashActivity;

public final class PrivacyAgreeClickListener implements View.OnClickListener {
    public final DialogPrivacyBinding binding;

    public final SplashActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public PrivacyAgreeClickListener(DialogPrivacyBinding screenController, SplashActivity splashActivity, androidx.appcompat.app.AlertDialog alertDialog) {
        this.binding = screenController;
        this.activity = splashActivity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = SplashActivity.DEFAULT_STATE;
        // An unticked box returns early, so nothing is saved and the dialog stays open.
        if (!((MaterialCheckBox) this.binding.agreeCheckBox).isChecked()) {
            Toast.makeText(this.activity, R.string.splash_privacy_dialog_must_agree, 0).show();
            return;
        }
        Application application = this.activity.getApplication();
        u2.i.d("getApplication(...)", application);
        // The acceptance flag is written before the checks below, so isPrivacyTermsAccepted can
        // already see the new value.
        application.getSharedPreferences("dailystar_legal", 0).edit().putBoolean("privacy_terms_accepted_v1", true).apply();
        AppStatistics.setCollectionEnabled(application, true);
        // Collection is switched on first and then read back, and statistics start only when that
        // read reports it as enabled.
        if (AppStatistics.isCollectionEnabled(application)) {
            AppStatistics.instance.start(application);
        }
        if (AppUtils.isPrivacyTermsAccepted(application)) {
            CrashReporter.install(application);
        }
        AppStatistics.instance.trackEvent("privacy_agree", "splash", "retention");
        // The dialog is dismissed here because this listener replaces the button's default click
        // handling, which would otherwise close it.
        this.dialog.dismiss();
        // The delay runs in lifecycleScope, so it is cancelled if the splash activity is destroyed
        // first.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SplashDelayKt.SplashDelay(this.activity, continuation));
    }
}
