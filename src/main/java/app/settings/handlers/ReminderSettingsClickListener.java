/*
 * Click handler shared by several rows of the reminder settings screen, with the action number
 * fixed at construction deciding which setting a tap edits. Actions 0 to 3 build a single-choice
 * dialog from a fixed list of values, preselect the entry matching the stored value and pass the
 * tap to a separate dialog listener. Action 4 does the same for the two sound modes. Any other
 * action opens the system ringtone picker through the activity's registered launcher.
 */
package app.settings.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixdarex.dailystarpro2.ui.settings.ReminderSettingsActivity;

import app.alarm.ReminderUtil;
import app.calendar.CalendarDialogListener;
import app.work.ToolbarUtils;
import util.HashUtils;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import java.util.Locale;

public final class ReminderSettingsClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 poll interval, 1 ring duration, 2 snooze interval, 3 snooze
     * round limit, 4 sound mode, anything else the ringtone picker.
     */
    public final int action;
    public final SharedPreferences preferences;
    public final ReminderSettingsActivity activity;

    public ReminderSettingsClickListener(ReminderSettingsActivity activity, SharedPreferences preferences, int i) {
        this.action = i;
        this.activity = activity;
        this.preferences = preferences;
    }

    /**
     * Same three fields as the other constructor, taken in a different argument order.
     */
    public ReminderSettingsClickListener(SharedPreferences sharedPreferences, ReminderSettingsActivity reminderSettingsActivity, int i) {
        this.action = i;
        this.preferences = sharedPreferences;
        this.activity = reminderSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int num;
        int i = 0;
        String stringExtra = null;
        switch (this.action) {
            case 0:
                int companion = ReminderSettingsActivity.Companion;
                ReminderSettingsActivity reminderSettingsActivity = this.activity;
                String[] strArr = {reminderSettingsActivity.getString(2131886931), reminderSettingsActivity.getString(2131886932), reminderSettingsActivity.getString(2131886936), reminderSettingsActivity.getString(2131886934), reminderSettingsActivity.getString(2131886937), reminderSettingsActivity.getString(2131886938), reminderSettingsActivity.getString(2131886939), reminderSettingsActivity.getString(2131886930), reminderSettingsActivity.getString(2131886935), reminderSettingsActivity.getString(2131886933)};
                // Poll interval choices in seconds, index-aligned with the ten labels above; a
                // missing key reads as 600.
                int[] iArr = {10, 15, 30, 60, 180, 300, 480, 600, 1800, 3600};
                // indexOf returns -1 for a stored value not in the list, so a stored 45 preselects
                // index 0 (10 s), while the default 600 preselects index 7.
                int indexOf = ArraysKt.indexOf(iArr, this.preferences.getInt("reminder_poll_interval_sec", 600));
                if (indexOf < 0) {
                    indexOf = 0;
                }
                if (indexOf > 9) {
                    indexOf = 9;
                }
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.activity);
                String string = this.activity.getString(2131886998);
                alertBuilder.setTitle(string);
                // The values array goes to the listener in label order, so dialog index i stands
                // for iArr[i].
                alertBuilder.setSingleChoiceItems((CharSequence[]) strArr, indexOf, new CalendarDialogListener(iArr, this.preferences, this.activity, 3));
                // A null cancel listener just closes the dialog; nothing is written here.
                alertBuilder.setNegativeButton(this.activity.getString(2131886216), null);
                ToolbarUtils.showDialog(alertBuilder);
                return;
            case 1:
                int companion2 = ReminderSettingsActivity.Companion;
                ReminderUtil reminderUtil = ReminderUtil.INSTANCE;
                int[] iArr2 = ReminderUtil.ringDurations;
                // Only the first 11 ring durations get labels, so ReminderUtil.ringDurations must
                // hold at least 11 values or the loop throws ArrayIndexOutOfBoundsException.
                String[] strArr2 = new String[11];
                for (int i2 = 0; i2 < 11; i2++) {
                    strArr2[i2] = this.activity.formatDuration(iArr2[i2]);
                }
                // A current duration missing from the array gives -1, which the next line turns
                // into 0 so the first option is preselected.
                Integer valueOf = Integer.valueOf(ArraysKt.indexOf(iArr2, ReminderUtil.getRingDurationSec(this.activity)));
                int intValue = valueOf.intValue() >= 0 ? valueOf.intValue() : 0;
                AlertDialog.Builder alertBuilder2 = new AlertDialog.Builder(this.activity);
                String string2 = this.activity.getString(2131886974);
                alertBuilder2.setTitle(string2);
                // Mode 0 pairs the listener with this list; modes 1 and 2 below pair with the
                // snooze lists.
                alertBuilder2.setSingleChoiceItems((CharSequence[]) strArr2, intValue, new ReminderDialogListener(this.preferences, this.activity, 0));
                alertBuilder2.setNegativeButton(this.activity.getString(2131886216), null);
                ToolbarUtils.showDialog(alertBuilder2);
                return;
            case 2:
                int companion3 = ReminderSettingsActivity.Companion;
                ReminderUtil reminderUtil2 = ReminderUtil.INSTANCE;
                int[] iArr3 = ReminderUtil.snoozeIntervals;
                // getQuantityString picks the singular or plural form from i4 and also substitutes
                // i4 into the text; snoozeIntervals must hold at least ten entries.
                String[] strArr3 = new String[10];
                for (int i3 = 0; i3 < 10; i3++) {
                    int i4 = iArr3[i3];
                    strArr3[i3] = this.activity.getResources().getQuantityString(2131755009, i4, Integer.valueOf(i4));
                }
                Integer valueOf2 = Integer.valueOf(ArraysKt.indexOf(iArr3, ReminderUtil.getSnoozeIntervalMin(this.activity)));
                if (valueOf2.intValue() >= 0) {
                    num = valueOf2.intValue();
                } else {
                    num = 0;
                }
                AlertDialog.Builder alertBuilder3 = new AlertDialog.Builder(this.activity);
                String string3 = this.activity.getString(2131886985);
                alertBuilder3.setTitle(string3);
                alertBuilder3.setSingleChoiceItems((CharSequence[]) strArr3, num, new ReminderDialogListener(this.preferences, this.activity, 1));
                alertBuilder3.setNegativeButton(this.activity.getString(2131886216), null);
                ToolbarUtils.showDialog(alertBuilder3);
                return;
            case 3:
                int companion4 = ReminderSettingsActivity.Companion;
                ReminderUtil reminderUtil3 = ReminderUtil.INSTANCE;
                int[] iArr4 = ReminderUtil.maxRoundOptions;
                // Eight round-limit options; the preselect index i keeps its initial 0 unless the
                // stored round count is found.
                String[] strArr4 = new String[8];
                for (int i5 = 0; i5 < 8; i5++) {
                    int i6 = iArr4[i5];
                    strArr4[i5] = this.activity.getResources().getQuantityString(2131755010, i6, Integer.valueOf(i6));
                }
                Integer valueOf3 = Integer.valueOf(ArraysKt.indexOf(iArr4, ReminderUtil.getSnoozeMaxRounds(this.activity)));
                if (valueOf3.intValue() >= 0) {
                    i = valueOf3.intValue();
                }
                AlertDialog.Builder alertBuilder4 = new AlertDialog.Builder(this.activity);
                String string4 = this.activity.getString(2131886988);
                alertBuilder4.setTitle(string4);
                alertBuilder4.setSingleChoiceItems((CharSequence[]) strArr4, i, new ReminderDialogListener(this.preferences, this.activity, 2));
                alertBuilder4.setNegativeButton(this.activity.getString(2131886216), null);
                ToolbarUtils.showDialog(alertBuilder4);
                return;
            case 4:
                int companion5 = ReminderSettingsActivity.Companion;
                // Normalises the mode: a missing or null value reads as tts, the text is trimmed
                // and compared case-insensitively, and anything else becomes ringtone, so " TTS "
                // maps to tts and "beep" to ringtone.
                String string5 = this.preferences.getString("alarm_sound_mode", "tts");
                String obj = string5 != null ? StringsKt.trim(string5).toString() : null;
                if (obj == null) {
                    obj = "tts";
                }
                if (obj.toLowerCase(Locale.ROOT).equals("tts")) {
                    obj = "tts";
                } else {
                    obj = "ringtone";
                }
                // Ringtone is entry 0 and TTS entry 1; only the current mode's label gets the
                // check mark suffix.
                String[] strArr5 = {HashUtils.appendSuffix(this.activity.getString(2131886992), obj.equals("ringtone") ? " \u2713" : ""), HashUtils.appendSuffix(this.activity.getString(2131886996), obj.equals("tts") ? " \u2713" : "")};
                // Preselection follows that order: 1 for tts, 0 for ringtone.
                int i7 = obj.equals("tts") ? 1 : 0;
                AlertDialog.Builder alertBuilder5 = new AlertDialog.Builder(this.activity);
                String string6 = this.activity.getString(2131886991);
                alertBuilder5.setTitle(string6);
                alertBuilder5.setSingleChoiceItems((CharSequence[]) strArr5, i7, new ReminderDialogListener(this.preferences, this.activity));
                alertBuilder5.setNegativeButton(this.activity.getString(2131886216), null);
                ToolbarUtils.showDialog(alertBuilder5);
                return;
            default:
                int companion6 = ReminderSettingsActivity.Companion;
                // A missing or blank URI leaves stringExtra null or empty, so no existing URI is
                // passed and the picker opens with nothing preselected.
                String string7 = this.preferences.getString("alarm_ringtone_uri", "");
                if (string7 != null) {
                    stringExtra = StringsKt.trim(string7).toString();
                }
                Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                // Type 4 is RingtoneManager.TYPE_ALARM, limiting the picker to alarm sounds.
                intent.putExtra("android.intent.extra.ringtone.TYPE", 4);
                intent.putExtra("android.intent.extra.ringtone.TITLE", this.activity.getString(2131886893));
                if (stringExtra != null && stringExtra.length() > 0) {
                    intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", Uri.parse(stringExtra));
                }
                // The picked sound returns through the activity's ringtonePicker callback; this
                // method stores nothing itself.
                this.activity.ringtonePicker.launch(intent);
                return;
        }
    }
}
