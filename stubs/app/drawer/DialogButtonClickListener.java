/*
 * Stand-in, for now: the first-commit src/main/java/app/drawer/DialogButtonClickListener.java holds
 * this merged listener with kinds for screens of later issues (scene form, backup, reminder
 * settings, task form), so it stays out of the build until they land. This copy has only kind 0,
 * the privacy dialog's exit button, as that file writes it. Delete this file when that one joins.
 */
package app.drawer;

import android.content.DialogInterface;

import app.stats.AppStatistics;
import app.ui.base.BaseActivity;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseActivity owner;

    public DialogButtonClickListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.owner = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppStatistics.instance.trackEvent("privacy_exit", "splash", "retention");
        this.owner.finishAffinity();
    }
}
