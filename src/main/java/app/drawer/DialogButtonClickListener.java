/*
 * Runs the action for a dialog button, with the branch chosen by the kind given at construction
 * and carried out on the activity stored as owner. onClick reads kind, casts owner to the activity
 * class that branch expects, and acts on it. The branches exit through the splash or
 * scene-creation screen, start the restore picker, open reminder settings, or store the sound
 * choice for a new task. An owner whose class does not match its kind fails with a
 * ClassCastException when the button is pressed.
 */
package app.drawer;

import android.app.Activity;
import android.content.DialogInterface;

import app.ui.base.BaseActivity;
import app.stats.AppStatistics;
import app.work.ToolbarUtils;
import com.ixdarex.dailystarpro2.SplashActivity;
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity;
import com.ixdarex.dailystarpro2.ui.settings.BackupRestoreActivity;
import com.ixdarex.dailystarpro2.ui.settings.ReminderSettingsActivity;
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 3 select their own cases; every other value, negative ones included, falls
     * through to the task-creation branch.
     */
    public final int kind;
    /**
     * Each branch casts this to its own activity class, so it must be created with the activity
     * that matches the kind.
     */
    public final BaseActivity owner;

    public DialogButtonClickListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.owner = baseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        BaseActivity owner = this.owner;
        switch (kind) {
            case 0: {
                Activity activity = (SplashActivity) owner;
                int state = SplashActivity.DEFAULT_STATE;
                AppStatistics.instance.trackEvent("privacy_exit", "splash", "retention");
                // finishAffinity closes this activity and every activity below it in the current
                // task that shares its affinity, not only the splash screen.
                activity.finishAffinity();
                return;
            }
            case 1:
                ((CreateSceneActivity) owner).finishAffinity();
                return;
            case 2:
                ((BackupRestoreActivity) owner).restoreLauncher
                        .launch(new String[]{"application/octet-stream", "text/plain", "application/sql", "*/*"});
                return;
            case 3: {
                ReminderSettingsActivity activity = (ReminderSettingsActivity) owner;
                int state = ReminderSettingsActivity.DEFAULT_STATE;
                ToolbarUtils.openSettings(activity);
                return;
            }
            default: {
                CreateTaskActivity activity = (CreateTaskActivity) owner;
                int state = CreateTaskActivity.ZERO;
                // Choice 1 is text-to-speech, any other choice the ringtone
                activity.soundMode = which == 1 ? "tts" : "ringtone";
                // This runs after soundMode is assigned, so anything it reads from that field
                // already holds the new choice.
                activity.updateSoundVisibility();
                // A click on an item in a choice list does not close the dialog on its own, so it
                // is dismissed here after the choice is stored.
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
