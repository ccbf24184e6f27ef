/*
 * Holds direct references to the reminder settings screen's views, found once from a root that is
 * already inflated, so the screen can read and wire them without more lookups. The constructor
 * casts the root to LinearLayout and finds each other view by its resource id; nothing is inflated
 * or attached here. Most settings come as a pair: a row container and, inside it, the TextView
 * that shows the current value. Switches, status texts and permission buttons sit beside them.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/** Views of the reminder settings screen (layout activity_reminder_settings). */
public final class ActivityReminderSettingsBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final SwitchCompat reminderSwitch;
    public final LinearLayout reminderControls;
    /**
     * Status text paired with notificationButton below; exactAlarmStatus and exactAlarmButton form
     * the same text-and-button pair.
     */
    public final TextView notificationStatus;
    public final MaterialButton notificationButton;
    public final TextView exactAlarmStatus;
    public final MaterialButton exactAlarmButton;
    /**
     * Row container for the poll interval; pollIntervalText is its value text, found separately by
     * its own id. The ring duration, snooze interval, snooze rounds, sound mode and ringtone
     * fields follow the same row-and-text pattern.
     */
    public final LinearLayout pollIntervalRow;
    public final TextView pollIntervalText;
    public final LinearLayout ringDurationRow;
    public final TextView ringDurationText;
    public final LinearLayout snoozeIntervalRow;
    public final TextView snoozeIntervalText;
    public final LinearLayout snoozeRoundsRow;
    public final TextView snoozeRoundsText;
    public final LinearLayout soundModeRow;
    public final TextView soundModeText;
    public final LinearLayout ringtoneRow;
    public final TextView ringtoneText;
    /**
     * ttsGroup is looked up on its own as a LinearLayout; the four TTS switches after it are found
     * by their own ids, not through this group.
     */
    public final LinearLayout ttsGroup;
    public final SwitchCompat ttsTimeSwitch;
    public final SwitchCompat ttsDateSwitch;
    public final SwitchCompat ttsWeekdaySwitch;
    public final SwitchCompat ttsLunarSwitch;
    public final SwitchCompat vibrateSwitch;
    public final SwitchCompat keepAliveSwitch;
    /**
     * Found by its own id like ttsGroup; the two battery buttons below are also looked up directly
     * from the root.
     */
    public final LinearLayout keepAliveGroup;
    public final MaterialButton ignoreBatteryButton;
    public final MaterialButton batterySettingsButton;

    /**
     * Every view except the root comes from root.findViewById, which searches the root's whole
     * subtree and returns null for an id it does not find, so a layout without one of these ids
     * leaves that field null instead of failing. Lookups are independent of each other, so their
     * order here, which differs from the field order, has no effect.
     */
    public ActivityReminderSettingsBinding(View root) {
        // The cast requires the layout's top view to be a LinearLayout; any other type throws
        // ClassCastException here, before any lookup runs.
        this.rootView = (LinearLayout) root;
        this.toolbar = root.findViewById(com.ixdarex.dailystarpro2.R.id.toolbar);
        this.reminderSwitch = root.findViewById(com.ixdarex.dailystarpro2.R.id.switch_reminder);
        this.reminderControls = root.findViewById(com.ixdarex.dailystarpro2.R.id.reminder_controls);
        this.notificationStatus = root.findViewById(com.ixdarex.dailystarpro2.R.id.tv_notification_status);
        this.notificationButton = root.findViewById(com.ixdarex.dailystarpro2.R.id.btn_notification_permission);
        this.exactAlarmStatus = root.findViewById(com.ixdarex.dailystarpro2.R.id.tv_exact_alarm_status);
        this.exactAlarmButton = root.findViewById(com.ixdarex.dailystarpro2.R.id.btn_exact_alarm);
        this.pollIntervalRow = root.findViewById(com.ixdarex.dailystarpro2.R.id.row_poll_interval);
        this.ringDurationRow = root.findViewById(com.ixdarex.dailystarpro2.R.id.row_ring_duration);
        this.snoozeIntervalRow = root.findViewById(com.ixdarex.dailystarpro2.R.id.row_snooze_interval);
        this.snoozeRoundsRow = root.findViewById(com.ixdarex.dailystarpro2.R.id.row_snooze_rounds);
        this.soundModeRow = root.findViewById(com.ixdarex.dailystarpro2.R.id.row_sound_mode);
        this.pollIntervalText = root.findViewById(com.ixdarex.dailystarpro2.R.id.tv_poll_interval);
        this.ringDurationText = root.findViewById(com.ixdarex.dailystarpro2.R.id.tv_ring_duration);
        this.snoozeIntervalText = root.findViewById(com.ixdarex.dailystarpro2.R.id.tv_snooze_interval);
        this.snoozeRoundsText = root.findViewById(com.ixdarex.dailystarpro2.R.id.tv_snooze_rounds);
        this.soundModeText = root.findViewById(com.ixdarex.dailystarpro2.R.id.tv_sound_mode);
        this.ringtoneRow = root.findViewById(com.ixdarex.dailystarpro2.R.id.row_ringtone);
        this.ringtoneText = root.findViewById(com.ixdarex.dailystarpro2.R.id.tv_ringtone);
        this.ttsGroup = root.findViewById(com.ixdarex.dailystarpro2.R.id.tts_group);
        this.ttsTimeSwitch = root.findViewById(com.ixdarex.dailystarpro2.R.id.switch_tts_time);
        this.ttsDateSwitch = root.findViewById(com.ixdarex.dailystarpro2.R.id.switch_tts_date);
        this.ttsWeekdaySwitch = root.findViewById(com.ixdarex.dailystarpro2.R.id.switch_tts_weekday);
        this.ttsLunarSwitch = root.findViewById(com.ixdarex.dailystarpro2.R.id.switch_tts_lunar);
        this.vibrateSwitch = root.findViewById(com.ixdarex.dailystarpro2.R.id.switch_vibrate);
        this.keepAliveSwitch = root.findViewById(com.ixdarex.dailystarpro2.R.id.switch_keep_alive);
        this.keepAliveGroup = root.findViewById(com.ixdarex.dailystarpro2.R.id.keep_alive_group);
        this.ignoreBatteryButton = root.findViewById(com.ixdarex.dailystarpro2.R.id.btn_ignore_battery);
        this.batterySettingsButton = root.findViewById(com.ixdarex.dailystarpro2.R.id.btn_battery_settings);
    }
}
