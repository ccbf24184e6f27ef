/*
 * Builds the full-screen alarm screen entirely in code. onCreate reads the task text, button
 * labels and snooze rounds from the launch intent, falling back to string resources, then picks a
 * header logo and assembles a scrolling, vertically centered card with action buttons. Each button
 * click runs an AlarmActionCallback bound to this activity, and sendAlarmBroadcast passes the
 * launch intent's task extras on to AlarmReceiver under a given action. Volume, power and mute key
 * presses are consumed and turned into a silence request to AlarmRingService. The close receiver
 * is registered in onStart and unregistered in onStop, so it hears broadcasts only while the
 * screen is started.
 */
package com.ixdarex.dailystarpro2.alarm;

import app.alarm.AlarmActionCallback;
import app.alarm.AlarmControlReceiver;
import app.alarm.AlarmWindowFlags;
import app.alarm.ReminderUtil;

import app.ui.base.BaseActivity;

import listeners.ActionClickListener;
import androidx.core.content.ContextCompat;
import app.ui.listeners.ScrollChildCallback;

import app.work.ToolbarUtils;

import androidx.core.view.ViewCompat;

import com.ixdarex.dailystarpro2.R;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.WeakHashMap;

/**
 * Full-screen alarm screen, shown over the lock screen.
 *
 * Shows Check In / Snooze / Close buttons; Snooze only while snooze rounds are left.
 *
 * Listens for the CLOSE_FULL_SCREEN_ALARM_UI broadcast while started.
 */
public final class AlarmFullScreenActivity extends BaseActivity {

    /**
     * One instance serves every onStart/onStop pair, because unregisterReceiver must get the same
     * object that registerReceiver was given.
     */
    public final AlarmControlReceiver closeReceiver = new AlarmControlReceiver(0, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 27 and up the lock-screen and screen-on behaviour comes from AlarmWindowFlags.
        // Below 27 the extra window flags added just after this take its place, so only one of the
        // two paths runs.
        if (Build.VERSION.SDK_INT >= 27) {
            AlarmWindowFlags.showOverLockScreen(this);
            AlarmWindowFlags.turnScreenOn(this);
        }
        getWindow().addFlags(128);
        if (Build.VERSION.SDK_INT < 27) {
            getWindow().addFlags(6815744);
        }
        getWindow().getDecorView().setBackgroundColor(-15066578);

        // The title falls back in order: the title extra, then taskName, then the default task
        // name resource. Only a null extra moves on to the next step, so an empty title extra is
        // kept as it is.
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            if (getIntent().getStringExtra("taskName") != null) {
                title = getIntent().getStringExtra("taskName");
            } else {
                title = getString(R.string.task_default_name);
            }
        }
        // Same fallback chain for the description, ending in an empty string, which later hides
        // the description label and text.
        String description = getIntent().getStringExtra("contentText");
        if (description == null) {
            if (getIntent().getStringExtra("taskDescription") != null) {
                description = getIntent().getStringExtra("taskDescription");
            } else {
                description = "";
            }
        }
        // Each label below uses its intent extra when one is present and otherwise its string
        // resource.
        String checkInExtra = getIntent().getStringExtra("checkInLabel");
        String checkInText = checkInExtra != null
                ? checkInExtra
                : getString(R.string.alarm_check_in);
        String snoozeExtra = getIntent().getStringExtra("snoozeLabel");
        String snoozeText = snoozeExtra != null
                ? snoozeExtra
                : getString(R.string.alarm_snooze);
        String closeExtra = getIntent().getStringExtra("closeLabel");
        String closeText = closeExtra != null
                ? closeExtra
                : getString(R.string.alarm_close);
        String sectionExtra = getIntent().getStringExtra("sectionLabel");
        String sectionText = sectionExtra != null
                ? sectionExtra
                : getString(R.string.alarm_section);
        String taskNameExtra = getIntent().getStringExtra("taskNameLabel");
        String taskNameText = taskNameExtra != null
                ? taskNameExtra
                : getString(R.string.alarm_task_name);
        String taskDescExtra = getIntent().getStringExtra("taskDescLabel");
        String taskDescText = taskDescExtra != null
                ? taskDescExtra
                : getString(R.string.alarm_task_desc);
        // Snooze is offered only while the current round is below the maximum. With round 2 and
        // maxRounds 3 the button shows; with round 3 it is hidden. A maxRounds extra wins, and the
        // ReminderUtil setting applies only when that extra is absent.
        int round = getIntent().getIntExtra("round", 1);
        boolean canSnooze = round < getIntent().getIntExtra("maxRounds", ReminderUtil.getSnoozeMaxRounds(this));

        // App name and logo for the header
        String appName;
        // Any failure here, including a NullPointerException from calling toString on a null
        // label, falls back to the app_name string.
        try {
            appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        } catch (Throwable e) {
            appName = getString(R.string.app_name);
        }

        BitmapDrawable logo = null;
        int iconRes = 0;
        // Try loading logo.png from the bundled assets
        {
            // The paths are tried in this order, and the loop stops at the first one that decodes
            // to a bitmap.
            String[] logoPaths = {
                "static/logo.png",
                "www/static/logo.png",
                "_www/static/logo.png"
            };
            for (String iconPath : logoPaths) {
                try {
                    InputStream is = getAssets().open(iconPath);
                    try {
                        Bitmap bmp = BitmapFactory.decodeStream(is);
                        if (bmp != null) {
                            logo = new BitmapDrawable(getResources(), bmp);
                        }
                    } catch (Throwable error) {
                        // Closes the stream with the decode error attached, then passes that error
                        // on to the outer catch.
                        try {
                            throw error;
                        } catch (Throwable rethrown) {
                            kotlin.io.CloseableKt.closeFinally(is, error);
                            throw rethrown;
                        }
                    }
                    // On the normal path the stream is closed after decoding, whether or not a
                    // bitmap came back.
                    kotlin.io.CloseableKt.closeFinally(is, null);
                } catch (Throwable ignored) {
                    // Any open, decode or close failure leaves no logo for this path, and the loop
                    // goes on to the next one.
                    logo = null;
                }
                if (logo != null) break;
            }
        }
        // Fallback: look up drawable resources
        if (logo == null) {
            // getIdentifier returns 0 when no ic_logo drawable exists, and that leaves iconRes at
            // 0 for the next fallback.
            int resId = getResources().getIdentifier("ic_logo", "drawable", getPackageName());
            if (resId != 0) iconRes = resId;
        }
        // Fallback: the app icon, then notification and launcher resources
        if (logo == null && iconRes == 0) {
            try {
                android.content.pm.ApplicationInfo appInfo = getApplicationInfo();
                // The manifest icon comes first. The three name lookups after it run only while
                // the id is still 0: ic_notification drawable, then ic_launcher mipmap, then
                // ic_launcher drawable.
                iconRes = appInfo.icon;
                if (iconRes == 0) {
                    iconRes = getResources().getIdentifier("ic_notification", "drawable", getPackageName());
                    if (iconRes == 0) {
                        iconRes = getResources().getIdentifier("ic_launcher", "mipmap", getPackageName());
                        if (iconRes == 0) {
                            iconRes = getResources().getIdentifier("ic_launcher", "drawable", getPackageName());
                        }
                    }
                }
            } catch (Throwable ignored) {}
        }

        // ---- Layout ----
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dpToPx(24), dpToPx(28), dpToPx(24), dpToPx(28));
        root.setBackgroundColor(0xFF1A1A2E);

        // App icon + name header
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER_HORIZONTAL);

        // The header image is added only when a source above gave a result. An asset bitmap wins
        // over a resource id, and with neither the header shows only the app name.
        if (logo != null || iconRes != 0) {
            ImageView logoIcon = new ImageView(this);
            if (logo != null) {
                logoIcon.setImageDrawable(logo);
            } else {
                logoIcon.setImageResource(iconRes);
            }
            logoIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LinearLayout.LayoutParams logoLp = new LinearLayout.LayoutParams(
                dpToPx(56), dpToPx(56));
            logoLp.bottomMargin = dpToPx(10);
            logoIcon.setLayoutParams(logoLp);
            header.addView(logoIcon);
        }

        TextView appNameLabel = new TextView(this);
        appNameLabel.setText(appName);
        appNameLabel.setTextSize(16f);
        appNameLabel.setTextColor(0xFF9CA3AF);
        appNameLabel.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams appNameLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header.addView(appNameLabel, appNameLp);

        LinearLayout.LayoutParams headerLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerLp.bottomMargin = dpToPx(20);
        root.addView(header, headerLp);

        // Section label
        TextView sectionLabel = new TextView(this);
        sectionLabel.setText(sectionText);
        sectionLabel.setTextSize(14f);
        sectionLabel.setTextColor(0xFF6B7280);
        LinearLayout.LayoutParams sectionLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sectionLp.bottomMargin = dpToPx(12);
        root.addView(sectionLabel, sectionLp);

        // Card
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(20));
        int cardMargin = dpToPx(12);
        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(0xFF252536);
        // The 12dp value serves as the card's corner radius; the card has no margin of that size.
        cardBg.setCornerRadius(cardMargin);
        card.setBackground(cardBg);

        TextView taskNameLabel = new TextView(this);
        taskNameLabel.setText(taskNameText);
        taskNameLabel.setTextSize(13f);
        taskNameLabel.setTextColor(0xFF6B7280);
        LinearLayout.LayoutParams tnLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tnLp.bottomMargin = dpToPx(4);
        card.addView(taskNameLabel, tnLp);

        TextView taskNameVal = new TextView(this);
        taskNameVal.setText(title);
        taskNameVal.setTextSize(18f);
        taskNameVal.setTextColor(0xFFFFFFFF);
        LinearLayout.LayoutParams tnvLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title gets a 16dp gap below it only when a description follows. Otherwise the title
        // is the card's last child.
        tnvLp.bottomMargin = description.length() > 0 ? dpToPx(16) : 0;
        card.addView(taskNameVal, tnvLp);

        if (description.length() > 0) {
            TextView taskDescLabel = new TextView(this);
            taskDescLabel.setText(taskDescText);
            taskDescLabel.setTextSize(13f);
            taskDescLabel.setTextColor(0xFF6B7280);
            LinearLayout.LayoutParams tdLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tdLp.bottomMargin = dpToPx(4);
            card.addView(taskDescLabel, tdLp);

            TextView taskDesc = new TextView(this);
            taskDesc.setText(description);
            taskDesc.setTextSize(15f);
            taskDesc.setTextColor(0xFFD1D5DB);
            LinearLayout.LayoutParams tdvLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            card.addView(taskDesc, tdvLp);
        }

        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardLp.bottomMargin = dpToPx(28);
        root.addView(card, cardLp);

        // Check In button
        TextView btnCheckIn = createButton(checkInText, 0xFFFF9800,
            new AlarmActionCallback(this, 0));
        LinearLayout.LayoutParams cicLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(52));
        cicLp.bottomMargin = dpToPx(12);
        root.addView(btnCheckIn, cicLp);

        // Snooze + Close row
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Without snooze the row holds only Close, which fills the whole row because of its zero
        // width and weight 1. With snooze the two buttons split the row evenly, separated by
        // Snooze's 12dp end margin.
        if (canSnooze) {
            TextView btnSnooze = createButton(snoozeText, 0xFF374151,
                new AlarmActionCallback(this, 1));
            LinearLayout.LayoutParams snzLp = new LinearLayout.LayoutParams(
                0, dpToPx(52), 1f);
            snzLp.setMarginEnd(dpToPx(12));
            row.addView(btnSnooze, snzLp);
        }
        TextView btnClose = createButton(closeText, 0xFF374151,
            new AlarmActionCallback(this, 2));
        LinearLayout.LayoutParams clLp = new LinearLayout.LayoutParams(
            0, dpToPx(52), 1f);
        row.addView(btnClose, clLp);
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(row, rowLp);

        // Scroll wrapper: centers the content vertically
        // and scrolls when the content is taller than the screen
        ScrollView scroll = new ScrollView(this);
        // fillViewport stretches inner to at least the screen height, which is what lets its
        // center gravity work. Without it, inner would wrap its content and sit at the top.
        scroll.setFillViewport(true);
        scroll.setBackgroundColor(0xFF1A1A2E);

        LinearLayout inner = new LinearLayout(this);
        inner.setOrientation(LinearLayout.VERTICAL);
        inner.setGravity(Gravity.CENTER);
        inner.setBackgroundColor(0xFF1A1A2E);
        inner.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Center card vertically
        inner.addView(root, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Bottom spacer
        View spacer = new View(this);
        // The spacer is centered together with root. Whenever everything fits, this places root's
        // middle 60dp (half the spacer) above the screen's middle; taller content scrolls instead.
        inner.addView(spacer, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(120)));

        scroll.addView(inner);
        setContentView(scroll);

        // Apply the window insets listener to the scroll view
        ViewCompat.setOnApplyWindowInsetsListener(scroll, new ScrollChildCallback(12));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Volume, power and mute keys silence the ring but keep the notification
        if (keyEvent.getAction() == 0) {
            // Only key-down events reach this switch; the matching key-up falls through to
            // super.dispatchKeyEvent.
            switch (keyEvent.getKeyCode()) {
                case 24:
                case 25:
                case 26:
                case 164:
                    String activeSlotKey = AlarmRingService.currentSlotKey;
                    Context applicationContext = getApplicationContext();
                    // The intent names the service class explicitly and is started from the
                    // application context rather than from this activity.
                    Intent intent = new Intent(applicationContext, AlarmRingService.class);
                    intent.setAction("com.ixdarex.dailystarpro2.ALARM_SILENCE_KEEP_NOTIF");
                    try {
                        // startService can throw IllegalStateException when the app may not start
                        // a background service. The retry uses startForegroundService on API 26
                        // and up and is skipped below that.
                        applicationContext.startService(intent);
                    } catch (IllegalStateException e) {
                        try {
                            if (Build.VERSION.SDK_INT >= 26) {
                                ContextCompat.startForegroundService(applicationContext, intent);
                            }
                        } catch (Throwable fallbackError) {
                            Log.w("DailyStarAlarm", "requestSilencePlaybackKeepNotification fallback failed", fallbackError);
                        }
                    } catch (Throwable e) {
                        Log.w("DailyStarAlarm", "requestSilencePlaybackKeepNotification failed", e);
                    }
                    // The key is consumed whether or not the service request succeeded, so these
                    // presses never reach super.dispatchKeyEvent.
                    return true;
            }
        }
        return super.dispatchKeyEvent(keyEvent);
    }


    @Override
    public final void onStart() {
        super.onStart();
        // closeReceiver hears only this action.
        IntentFilter intentFilter = new IntentFilter("com.ixdarex.dailystarpro2.CLOSE_FULL_SCREEN_ALARM_UI");
        int sdkInt = Build.VERSION.SDK_INT;
        AlarmControlReceiver alarmControlReceiver = this.closeReceiver;
        // API 33 and up registers it as not exported. Below that, registerReceiver takes the
        // permission from receiverExportFlag.
        if (sdkInt >= 33) {
            registerReceiver(alarmControlReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else if (sdkInt >= 26) {
            registerReceiver(alarmControlReceiver, intentFilter, ToolbarUtils.receiverExportFlag(this), null);
        } else {
            registerReceiver(alarmControlReceiver, intentFilter, ToolbarUtils.receiverExportFlag(this), null);
        }
    }

    @Override
    public final void onStop() {
        try {
            // Swallows the exception that unregisterReceiver throws for a receiver that is not
            // registered. super.onStop runs in either case.
            unregisterReceiver(this.closeReceiver);
        } catch (Exception ignored) {
        }
        super.onStop();
    }

    @Override
    public final Boolean isDismissible() {
        // Returns a fixed boxed false for this screen.
        return Boolean.FALSE;
    }

    /**
     * Converts dp to pixels with the display density, adding 0.5 before truncating so the result
     * rounds to the nearest pixel. At density 2.625, 12dp gives 31.5 + 0.5, which is 32px. This
     * rounding is half-up only for non-negative dp.
     */
    public final int dpToPx(int dp) {
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * Builds a TextView styled as a button: its fill color and 12dp corners come from a
     * GradientDrawable, and clicks go through an ActionClickListener that wraps the given action.
     */
    public final TextView createButton(String text, int color, kotlin.jvm.functions.Function0<?> action) {
        TextView btn = new TextView(this);
        btn.setText(text);
        btn.setTextSize(16f);
        btn.setTextColor(0xFFFFFFFF);
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(dpToPx(20), dpToPx(14), dpToPx(20), dpToPx(14));
        int radius = dpToPx(12);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(radius);
        btn.setBackground(bg);
        btn.setOnClickListener(new ActionClickListener(3, action));
        return btn;
    }

    /**
     * Sends an explicit broadcast to AlarmReceiver with the given action, copying the task, scene,
     * slot, notification, round and parameter extras from the launch intent. setPackage limits
     * delivery to this app's package, and extras absent from the launch intent are passed on as
     * null.
     */
    public final void sendAlarmBroadcast(String action) {
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.setAction(action);
        intent.setPackage(getPackageName());
        intent.putExtra("taskId", getIntent().getStringExtra("taskId"));
        intent.putExtra("sceneId", getIntent().getStringExtra("sceneId"));
        intent.putExtra("slotKey", getIntent().getStringExtra("slotKey"));
        intent.putExtra("notificationId", getIntent().getStringExtra("notificationId"));
        intent.putExtra("alarmRound", getIntent().getStringExtra("alarmRound"));
        intent.putExtra("currentParam", getIntent().getStringExtra("currentParam"));
        intent.putExtra("totalParam", getIntent().getStringExtra("totalParam"));
        intent.putExtra("executeTimeParam", getIntent().getStringExtra("executeTimeParam"));
        sendBroadcast(intent);
    }
}
