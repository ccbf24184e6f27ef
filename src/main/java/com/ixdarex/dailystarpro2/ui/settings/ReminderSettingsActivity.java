/*
 * Builds the reminder settings screen from the "dailystar_settings" preferences. onCreate inflates
 * the layout and sets up the toolbar. It loads the master switch and six feature switches, then
 * gives every switch, button and option row a handler object holding this activity, the
 * preferences and an integer that selects its action. The public refresh and update methods let
 * those handlers redraw one label or section after they change a preference. onResume rechecks
 * both permission statuses whenever the screen returns. enableReminder writes the flag, ticks the
 * switch under suppressToggleListener, reschedules reminders and the periodic sync, and refreshes
 * widgets.
 */
package com.ixdarex.dailystarpro2.ui.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import app.alarm.ReminderUtil;
import app.settings.handlers.ReminderClickListener;
import app.settings.handlers.ReminderDialogListener;
import app.settings.handlers.ReminderSettingsClickListener;
import app.settings.handlers.ReminderSwitchListener;
import app.settings.handlers.RingtonePickerCallback;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.work.ToolbarUtils;
import binding.ActivityReminderSettingsBinding;
import tls.CharUtils;
import tls.WidgetRefresher;

import com.ixdarex.dailystarpro2.DailyStarApplication;
import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;

/**
 * Reminder settings: the master switch, the permissions alarms need, ring and snooze choices,
 * sound mode and ringtone, spoken parts, vibration and keep-alive. Its handlers live in
 * app.settings.handlers and call back into the members below.
 */
public final class ReminderSettingsActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int Companion = 0;
    public static final int DEFAULT_STATE = 0;

    /**
     * Assigned in onCreate, and every other method reads its views through it, so none of them may
     * run before onCreate.
     */
    public ActivityReminderSettingsBinding binding;
    /** Raised while the code itself sets the master switch, so its listener ignores the change. */
    public boolean suppressToggleListener;
    /** Set when reminders were switched on without the notification permission. */
    public boolean wasExactAlarmDenied;

    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * activity result API requires; RingtonePickerCallback with selector 0 receives the picker's
     * result, and the raw casts let that object stand where a typed callback is expected.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final ActivityResultLauncher<Intent> ringtonePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback) new RingtonePickerCallback(this, 0));
    /**
     * The same callback class with selector 1 receives whether the notification permission was
     * granted.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), (ActivityResultCallback) new RingtonePickerCallback(this, 1));

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated without a parent and handed to the binding constructor, whose
        // rootView then becomes the content view.
        binding = new ActivityReminderSettingsBinding(getLayoutInflater().inflate(R.layout.activity_reminder_settings, null, false));
        setContentView(binding.rootView);
        ToolbarUtils.applyInsets(binding.toolbar, binding.rootView);
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar on the line
        // above, so these two lines must keep this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.reminder_settings_title);
        // Selector 2 serves the up arrow; selectors 0, 1, 3 and 4 serve the four buttons below.
        binding.toolbar.setNavigationOnClickListener(new ReminderClickListener(this, 2));

        // All of this screen's settings live in this private file, which refreshPollIntervalLabel
        // and refreshRingtoneName open again by the same name.
        SharedPreferences sp = getSharedPreferences("dailystar_settings", MODE_PRIVATE);
        // The master switch gets its stored state before its listener is attached, so this initial
        // setChecked is not handled as a user toggle.
        suppressToggleListener = true;
        binding.reminderSwitch.setChecked(ReminderUtil.isReminderEnabled(this));
        suppressToggleListener = false;
        binding.reminderSwitch.setOnCheckedChangeListener(new ReminderSwitchListener(sp, this, 0));
        // Each feature switch reads its key with the given default (time announcement and
        // vibration default to on, the rest to off) and gets listener ids 1 to 6; id 0 belongs to
        // the master switch.
        bindSwitch(binding.ttsTimeSwitch, sp, "tts_announce_time", true, 1);
        bindSwitch(binding.ttsDateSwitch, sp, "tts_announce_date", false, 2);
        bindSwitch(binding.ttsWeekdaySwitch, sp, "tts_announce_weekday", false, 3);
        bindSwitch(binding.ttsLunarSwitch, sp, "tts_announce_lunar", false, 4);
        bindSwitch(binding.vibrateSwitch, sp, "alarm_vibrate", true, 5);
        bindSwitch(binding.keepAliveSwitch, sp, "keep_alive", false, 6);
        binding.ignoreBatteryButton.setOnClickListener(new ReminderClickListener(this, 0));
        binding.batterySettingsButton.setOnClickListener(new ReminderClickListener(this, 1));
        binding.exactAlarmButton.setOnClickListener(new ReminderClickListener(this, 3));
        binding.notificationButton.setOnClickListener(new ReminderClickListener(this, 4));
        // The index into this array becomes the listener's kind: 0 poll interval, 1 ring duration,
        // 2 snooze interval, 3 snooze rounds, 4 sound mode, 5 ringtone; reordering the array
        // changes what each row does.
        View[] rows = {binding.pollIntervalRow, binding.ringDurationRow, binding.snoozeIntervalRow, binding.snoozeRoundsRow, binding.soundModeRow, binding.ringtoneRow};
        for (int kind = 0; kind < rows.length; kind++) {
            rows[kind].setOnClickListener(new ReminderSettingsClickListener(this, sp, kind));
        }

        refreshPollIntervalLabel();
        refreshTimeText();
        refreshCountTexts();
        refreshRingtoneName();
        // The stored mode defaults to "tts" and is normalized first; both methods below compare it
        // with "tts", so any other value is treated as ringtone mode.
        String mode = CharUtils.normalizeSoundMode(sp.getString("alarm_sound_mode", "tts"));
        updateSoundModeLabels(mode);
        updateSoundModeViews(mode);
        // Visibility follows the switch state loaded above, so the reminder options start hidden
        // when reminders are off.
        setReminderControlsVisible(binding.reminderSwitch.isChecked());
    }

    /**
     * Sets the switch from the preference before attaching its listener, so loading the stored
     * value is not reported as a change.
     */
    private void bindSwitch(CompoundButton view, SharedPreferences sp, String key, boolean byDefault, int switchId) {
        view.setChecked(sp.getBoolean(key, byDefault));
        view.setOnCheckedChangeListener(new ReminderSwitchListener(sp, this, switchId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permissions can change in system settings while this screen is paused, so the status
        // lines are redrawn on every resume, including the first one after onCreate.
        refreshStatus();
    }

    /** Shows whether notifications and exact alarms are allowed. */
    public void refreshStatus() {
        binding.notificationStatus.setText(ToolbarUtils.hasNotificationPermission(this) ? R.string.reminder_permission_granted : R.string.reminder_permission_missing);
        binding.exactAlarmStatus.setText(ToolbarUtils.hasExactAlarmPermission(this) ? R.string.reminder_permission_granted : R.string.reminder_permission_missing);
    }

    /** The reminder options show only while reminders are on; keep-alive's only with keep-alive on too. */
    public void setReminderControlsVisible(boolean visible) {
        binding.reminderControls.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The keep-alive group needs both conditions: reminders on with keep-alive off hides it,
        // and reminders off hides it whatever keep-alive is.
        binding.keepAliveGroup.setVisibility(visible && binding.keepAliveSwitch.isChecked() ? View.VISIBLE : View.GONE);
    }

    /** Asks once whether alarms may come back after a reboot, then turns reminders on. */
    public void showBootStartDialog(SharedPreferences sp) {
        // The decision flag is kept in the separate "dailystar_boot" file; once it is true, the
        // dialog is skipped and reminders are enabled at once.
        if (getSharedPreferences("dailystar_boot", MODE_PRIVATE).getBoolean("boot_start_decided_v1", false)) {
            enableReminder(sp);
            return;
        }
        // The dialog cannot be dismissed without a choice; this path does not enable reminders
        // itself, and the follow-up belongs to listener ids 4 (allow) and 5 (deny).
        new AlertDialog.Builder(this)
                .setTitle(R.string.reminder_boot_start_title)
                .setMessage(R.string.reminder_boot_start_message)
                .setCancelable(false)
                .setPositiveButton(R.string.reminder_boot_start_allow, new ReminderDialogListener(sp, this, 4))
                .setNegativeButton(R.string.reminder_boot_start_deny, new ReminderDialogListener(sp, this, 5))
                .show();
    }

    /** Reminders on: tick the switch (its listener unticked it while asking), schedule them and the periodic sync. */
    public void enableReminder(SharedPreferences sp) {
        // apply() writes to disk in the background, but the in-memory preferences hold the new
        // value at once for later reads in this process.
        sp.edit().putBoolean("reminder_enabled", true).apply();
        suppressToggleListener = true;
        binding.reminderSwitch.setChecked(true);
        suppressToggleListener = false;
        setReminderControlsVisible(true);
        ReminderUtil.INSTANCE.refreshReminders(this, AppDatabase.getDatabase((DailyStarApplication) getApplicationContext()));
        // The sync interval falls back to 15 minutes when none is stored.
        AppUtils.scheduleReminderSync(this, sp.getInt("reminder_sync_interval_min", 15));
        WidgetRefresher.refreshWidgets(getApplicationContext());
    }

    public void openBatteryOptimizationSettings() {
        // Some devices have no such system screen; any exception from startActivity becomes a
        // short toast instead of a crash.
        try {
            startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        } catch (Exception e) {
            Toast.makeText(this, R.string.reminder_settings_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    /** "Until stopped" for -1, else seconds, minutes or hours. */
    public String formatDuration(int seconds) {
        if (seconds < 0) {
            return getString(R.string.reminder_duration_unlimited);
        }
        if (seconds < 60) {
            // The count is both the plural selector and the format argument.
            return getResources().getQuantityString(R.plurals.reminder_seconds, seconds, seconds);
        }
        if (seconds < 3600) {
            return getResources().getQuantityString(R.plurals.reminder_snooze_minutes, seconds / 60, seconds / 60);
        }
        return getResources().getQuantityString(R.plurals.reminder_hours, seconds / 3600, seconds / 3600);
    }

    public void refreshPollIntervalLabel() {
        // The poll interval defaults to 600 seconds, which formatDuration shows as 10 minutes.
        binding.pollIntervalText.setText(formatDuration(getSharedPreferences("dailystar_settings", MODE_PRIVATE).getInt("reminder_poll_interval_sec", 600)));
    }

    public void refreshTimeText() {
        binding.ringDurationText.setText(formatDuration(ReminderUtil.getRingDurationSec(this)));
    }

    public void refreshCountTexts() {
        int minutes = ReminderUtil.getSnoozeIntervalMin(this);
        int rounds = ReminderUtil.getSnoozeMaxRounds(this);
        // The snooze interval reuses the minutes plural that formatDuration uses for durations
        // under an hour.
        binding.snoozeIntervalText.setText(getResources().getQuantityString(R.plurals.reminder_snooze_minutes, minutes, minutes));
        binding.snoozeRoundsText.setText(getResources().getQuantityString(R.plurals.reminder_snooze_rounds, rounds, rounds));
    }

    public void updateSoundModeLabels(String mode) {
        binding.soundModeText.setText(mode.equals("tts") ? R.string.settings_sound_tts : R.string.settings_sound_ringtone);
    }

    public void updateSoundModeViews(String mode) {
        // TTS mode shows the spoken-part switches and hides the ringtone row, while ringtone mode
        // does the reverse, so exactly one of them is visible.
        boolean tts = mode.equals("tts");
        binding.ttsGroup.setVisibility(tts ? View.VISIBLE : View.GONE);
        binding.ringtoneRow.setVisibility(tts ? View.GONE : View.VISIBLE);
    }

    /** The picked alarm ringtone's title, or the default's when none is stored. */
    public void refreshRingtoneName() {
        String stored = getSharedPreferences("dailystar_settings", MODE_PRIVATE).getString("alarm_ringtone_uri", "");
        // A null, empty or whitespace-only value means no ringtone was picked; otherwise the value
        // is trimmed before it is parsed.
        Uri uri = stored == null || stored.trim().isEmpty() ? null : Uri.parse(stored.trim());
        // getRingtone can return null for a URI it cannot resolve; that case, like a null title,
        // falls back to the default label.
        Ringtone ringtone = uri == null ? null : RingtoneManager.getRingtone(this, uri);
        String title = ringtone == null ? null : ringtone.getTitle(this);
        binding.ringtoneText.setText(title == null ? getString(R.string.reminder_ringtone_default) : title);
    }
}
