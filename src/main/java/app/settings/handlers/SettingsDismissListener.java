/*
 * Clears the settings fragment's languageDialog reference whenever that dialog is dismissed, so
 * the fragment stops holding a closed dialog.
 */
package app.settings.handlers;

import android.content.DialogInterface;

import com.ixdarex.dailystarpro2.ui.settings.SettingsFragment;

public final class SettingsDismissListener implements DialogInterface.OnDismissListener {
    public final SettingsFragment fragment;

    public SettingsDismissListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.languageDialog = null;
    }
}
