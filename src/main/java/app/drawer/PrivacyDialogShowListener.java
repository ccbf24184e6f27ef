/*
 * Sets up the privacy dialog once it is shown. It turns off fitsSystemWindows on the dialog
 * window, attaches an insets listener to the content view, disables the agree button, and links
 * the checkbox to that button. The checkbox enables or disables the button, and a click on the
 * button is handled by PrivacyAgreeClickListener.
 */
package app.drawer;

import androidx.core.view.ViewCompat;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import app.splash.DialogPrivacyBinding;
import app.ui.listeners.ScrollChildCallback;
import app.work.ToolbarUtils;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixdarex.dailystarpro2.SplashActivity;

import java.util.WeakHashMap;

public final class PrivacyDialogShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final DialogPrivacyBinding binding;
    public final SplashActivity activity;

    public PrivacyDialogShowListener(DialogPrivacyBinding screenController, SplashActivity splashActivity, androidx.appcompat.app.AlertDialog alertDialog) {
        this.dialog = alertDialog;
        this.binding = screenController;
        this.activity = splashActivity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int i = SplashActivity.DEFAULT_STATE;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        Window window = dialog.getWindow();
        // Without a window, the insets step is skipped, but the button setup below still runs.
        if (window != null) {
            ToolbarUtils.setFitsSystemWindows(window, false);
            View content = dialog.findViewById(android.R.id.content);
            if (content != null) {
                ScrollChildCallback callback = new ScrollChildCallback(11);
                ViewCompat.setOnApplyWindowInsetsListener(content, callback);
                // Asking for insets now makes the new listener run at once with the current
                // insets, instead of waiting for the next layout change.
                ViewCompat.requestApplyInsets(content);
            }
        }
        // The agree button stays disabled until the checkbox is ticked
        View button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setEnabled(false);
        DialogPrivacyBinding binding = this.binding;
        ((MaterialCheckBox) binding.agreeCheckBox).setOnCheckedChangeListener(new SelectAllCheckedListener(button, 0));
        // This runs in onShow because AlertDialog creates its buttons only when shown, and setting
        // a click listener here replaces the default handler that closes the dialog.
        button.setOnClickListener(new PrivacyAgreeClickListener(binding, this.activity, dialog));
    }
}
