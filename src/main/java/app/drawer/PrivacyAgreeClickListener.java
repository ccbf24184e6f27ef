package app.drawer;

import android.app.Application;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.W_2;

import app.briefing.CrashReporter;
import app.dump.ScreenController;
import app.stats.AppStatistics;
import app.util.AppUtils;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.SplashActivity;

public final class PrivacyAgreeClickListener implements View.OnClickListener {
    public final ScreenController binding;

    public final SplashActivity activity;
    public final h.f_2 dialog;

    public PrivacyAgreeClickListener(ScreenController screenController, SplashActivity splashActivity, h.f_2 alertDialog) {
        this.binding = screenController;
        this.activity = splashActivity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = SplashActivity.DEFAULT_STATE;
        // The box is checked again here, so a click with it unticked only shows the toast and
        // stores nothing.
        if (!((MaterialCheckBox) this.binding.agreeCheckBox).isChecked()) {
            Toast.makeText(this.activity, R.string.splash_privacy_dialog_must_agree, 0).show();
            return;
        }
        Application application = this.activity.getApplication();
        u2.i.d("getApplication(...)", application);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        application.getSharedPreferences("dailystar_legal", 0).edit().putBoolean("privacy_terms_accepted_v1", true).apply();
        // Collection is enabled before starting statistics and before the agree event below, so
        // that event can be recorded.
        AppStatistics.setCollectionEnabled(application, true);
        if (AppStatistics.isCollectionEnabled(application)) {
            AppStatistics.instance.start(application);
        }
        if (AppUtils.isPrivacyTermsAccepted(application)) {
            CrashReporter.install(application);
        }
        T2.d_2.k0(this.activity);
        AppStatistics.trackEvent$default(AppStatistics.instance, "privacy_agree", "splash", "retention", null, 56);
        // The dialog is dismissed before the splash start task is launched.
        this.dialog.dismiss();
        C2.w_2.k(W_2.f(this.activity), null, new SplashStartTask(this.activity, null), 3);
    }
}
