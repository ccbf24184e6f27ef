/*
 * onCreate starts either the delayed navigation or the consent dialog, depending on the stored
 * acceptance. In the dialog, the two link texts get SplashLinkClickListener kinds 0 and 1, and the
 * exit button gets DialogButtonClickListener kind 0. A show listener receives the binding, the
 * activity and the dialog itself.
 */
package com.ixdarex.dailystarpro2;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import app.drawer.DialogButtonClickListener;
import app.drawer.PrivacyDialogShowListener;
import app.drawer.SplashDelayKt;
import app.drawer.SplashLinkClickListener;
import app.splash.DialogPrivacyBinding;
import app.ui.base.BaseActivity;
import app.util.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The launcher. On first run it asks for consent to the privacy policy and terms; once consent is
 * stored it waits the short splash delay and opens onboarding or the main screen.
 */
public final class SplashActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (AppUtils.isPrivacyTermsAccepted(this)) {
            // SplashDelay runs in the activity's lifecycle scope, so leaving the screen cancels
            // the pending wait and navigation.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> SplashDelayKt.SplashDelay(this, continuation));
        } else {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        DialogPrivacyBinding binding = DialogPrivacyBinding.inflate(getLayoutInflater());
        binding.privacyLink.setOnClickListener(new SplashLinkClickListener(this, 0));
        binding.termsLink.setOnClickListener(new SplashLinkClickListener(this, 1));
        // Not cancelable, so back or a tap outside cannot close it without a choice. The agree
        // button gets a null listener here.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.splash_privacy_dialog_title)
                .setView(binding.root)
                .setCancelable(false)
                .setPositiveButton(R.string.splash_privacy_dialog_agree, null)
                .setNegativeButton(R.string.splash_privacy_dialog_exit, new DialogButtonClickListener(this, 0))
                .create();
        // Set before show() so the listener is in place when the dialog first appears.
        dialog.setOnShowListener(new PrivacyDialogShowListener(binding, this, dialog));
        dialog.show();
    }
}
