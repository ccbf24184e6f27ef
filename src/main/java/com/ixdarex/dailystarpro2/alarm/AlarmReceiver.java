/*
 * Moves each alarm slot through its rounds in response to broadcasts. A slot is a JSON object
 * loaded and saved through ToolbarUtils whose round counter is advanced by SNOOZE/DELETED and
 * AUTO_SNOOZE until it passes maxRounds. RING records the round in a per-task notified list and
 * the slot in a ringing list, both kept as JSON arrays in the dailystar_alarm_slots preferences.
 * It then starts AlarmRingService with a snapshot of the slot and schedules the auto-snooze alarm
 * through AlarmScheduler.
 */
package com.ixdarex.dailystarpro2.alarm;

import androidx.core.content.ContextCompat;

import app.work.ToolbarUtils;

import app.alarm.AlarmScheduler;
import app.alarm.ReminderUtil;

import app.util.AppUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.ixdarex.dailystarpro2.MainActivity;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Alarm broadcast receiver.
 *
 * - RING: start AlarmRingService and schedule the auto-snooze
 * - CLICK: open MainActivity with the task to check
 * - SNOOZE / DELETED: stop this ring and schedule the next snooze round
 * - ALARM_AUTO_SNOOZE: move on to the next snooze round once the ring duration has passed
 * - STOP: cancel the slot
 */
public final class AlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // A null context, intent or action ends the call without any effect.
            if (context == null || intent == null) return;
            String action = intent.getAction();
            if (action == null) return;

            switch (action) {
                case "com.ixdarex.dailystarpro2.ALARM_CLICK": {
                    String taskId = intent.getStringExtra("taskId");
                    String sceneId = intent.getStringExtra("sceneId");
                    String slotKey = intent.getStringExtra("slotKey");
                    // A missing slot key becomes an empty string, so the calls and extras below
                    // get a non-null value.
                    if (slotKey == null) slotKey = "";

                    // Persist the task to open
                    context.getSharedPreferences("dailystar_alarm_slots", Context.MODE_PRIVATE)
                            .edit()
                            .putString("pending_open_task_id", taskId)
                            .putString("pending_open_scene_id", sceneId)
                            .apply();

                    AppUtils.requestRemoveSlot(context, slotKey);
                    // The auto-snooze alarm goes too, or it would ring the opened slot again.
                    AlarmScheduler.cancelPendingRings(context, slotKey);

                    // Open MainActivity
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP
                    // with SINGLE_TOP lets an existing MainActivity take the new intent instead of
                    // a second copy being stacked.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // Null ids are sent here as empty strings, but the preferences above were
                    // given them unchanged. putString with null removes the key, so a missing id
                    // clears any earlier pending value.
                    mainIntent.putExtra("ds_open_task_id", taskId != null ? taskId : "");
                    mainIntent.putExtra("ds_open_scene_id", sceneId != null ? sceneId : "");
                    mainIntent.putExtra("ds_open_slot_key", slotKey);
                    context.startActivity(mainIntent);
                    break;
                }

                case "com.ixdarex.dailystarpro2.ALARM_DELETED":
                case "com.ixdarex.dailystarpro2.ALARM_SNOOZE": {
                    String slotKey = intent.getStringExtra("slotKey");
                    // Without a slot key nothing is cancelled or removed.
                    if (slotKey == null) break;
                    // The notification and the slot removal are handled before the stored slot is
                    // read, so they take effect even when the slot no longer exists.
                    AlarmScheduler.cancelNotification(context, slotKey);
                    AppUtils.requestRemoveSlot(context, slotKey);
                    JSONObject slot = ToolbarUtils.loadSlot(context, slotKey);
                    if (slot == null) { AlarmScheduler.cancelPendingRings(context, slotKey); break; }

                    int round = slot.optInt("round", 1);
                    int nextRound = round + 1;
                    // Example: round 2 with maxRounds 3 gives nextRound 3, which is saved and rung
                    // again. Round 3 gives 4, which passes the limit and cancels the slot.
                    int maxRounds = slot.optInt("maxRounds", ReminderUtil.getSnoozeMaxRounds(context));

                    if (nextRound > maxRounds) {
                        AlarmScheduler.cancelSlot(context, slotKey);
                        break;
                    }

                    // The advanced round is saved before the ring is scheduled, so the next RING
                    // reads it. Round 1 becomes 2, and the round key there ends in _r2.
                    slot.put("round", nextRound);
                    ToolbarUtils.saveSlot(context, slotKey, slot);

                    // The interval in minutes becomes milliseconds in long arithmetic; 5 minutes
                    // gives 300000 ms.
                    long delayMs = ReminderUtil.getSnoozeIntervalMin(context) * 60_000L;
                    // The auto-snooze alarm of this round goes too, or it would advance the round again.
                    AlarmScheduler.cancelPendingRings(context, slotKey);
                    AlarmScheduler.scheduleRing(context, System.currentTimeMillis() + delayMs, slotKey);
                    break;
                }

                case "com.ixdarex.dailystarpro2.ALARM_RING": {
                    String slotKey = intent.getStringExtra("slotKey");
                    if (slotKey == null) break;

                    JSONObject slot = ToolbarUtils.loadSlot(context, slotKey);
                    if (slot == null) {
                        Log.w("DailyStarAlarm", "RING: no slot " + slotKey);
                        break;
                    }

                    int round = slot.optInt("round", 1);

                    // Slot keys with at least four '_'-separated parts start with the task id
                    List parts = java.util.Arrays.asList(slotKey.split("_"));
                    String taskId = parts.size() < 4 ? null : (String) parts.get(0);
                    String roundKey = slotKey + "_r" + round;

                    // Per-round marker: a round that was already notified is not rung again
                    if (taskId != null && !taskId.trim().isEmpty()) {
                        // A round already in the task's notified list stops here with only the
                        // slot state cleared: no ring service, no ringing mark and no auto-snooze.
                        if (ToolbarUtils.loadNotifiedSlots(context, taskId).contains(roundKey)) {
                            ToolbarUtils.clearSlotState(context, slotKey);
                            break;
                        }
                        // Mark this round as notified
                        ArrayList<String> notified = new ArrayList<>(ToolbarUtils.loadNotifiedSlots(context, taskId));
                        if (!notified.contains(roundKey)) {
                            notified.add(roundKey);
                            context.getSharedPreferences("dailystar_alarm_slots", Context.MODE_PRIVATE)
                                   .edit()
                                   .putString("notified_native_" + taskId,
                                           new JSONArray(notified).toString())
                                   .apply();
                        }
                    }

                    // Mark slot as ringing
                    ArrayList<String> newRinging = new ArrayList<>(ToolbarUtils.getRingingSlots(context));
                    // A slot is added only when it is absent, so ringing_slots holds no duplicates
                    // when the same slot rings again in a later round.
                    if (!newRinging.contains(slotKey)) {
                        newRinging.add(slotKey);
                        context.getSharedPreferences("dailystar_alarm_slots", Context.MODE_PRIVATE)
                                .edit()
                                .putString("ringing_slots",
                                        new JSONArray(newRinging).toString())
                                .apply();
                    }

                    // The service gets the slot as loaded above, so its JSON snapshot still holds
                    // the data after this clear.
                    ToolbarUtils.clearSlotState(context, slotKey);

                    Intent ringIntent = new Intent(context, AlarmRingService.class);
                    ringIntent.putExtra("slotKey", slotKey);
                    ringIntent.putExtra("slotSnapshotJson", slot.toString());
                    // A failure to start the service is only logged, and the auto-snooze below is
                    // still scheduled.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ContextCompat.startForegroundService(context, ringIntent);
                        } else {
                            context.startService(ringIntent);
                        }
                    } catch (Throwable t) {
                        Log.e("DailyStarAlarm", "Failed to start AlarmRingService", t);
                    }

                    // Auto-snooze after the ring duration; -1 disables it
                    if (ReminderUtil.getRingDurationSec(context) == -1) break;

                    long now = System.currentTimeMillis();
                    int duration = ReminderUtil.getRingDurationSec(context);
                    // The request code falls between 32768 and 65535, because the mask keeps the
                    // low 15 bits of the key's hash and is never negative. A hash of 100000 gives
                    // 32768 + 1696, which is 34464.
                    AlarmScheduler.scheduleAlarm(context, now + (duration == -1 ? 0L : duration * 1000L),
                            slotKey, "com.ixdarex.dailystarpro2.ALARM_AUTO_SNOOZE",
                            32768 + (slotKey.hashCode() & 32767));
                    break;
                }

                case "com.ixdarex.dailystarpro2.ALARM_AUTO_SNOOZE": {
                    String slotKey = intent.getStringExtra("slotKey");
                    if (slotKey == null) break;

                    JSONObject slot = ToolbarUtils.loadSlot(context, slotKey);
                    if (slot == null) break;

                    int maxRounds = slot.optInt("maxRounds", ReminderUtil.getSnoozeMaxRounds(context));
                    int round = slot.optInt("round", 1);
                    int nextRound = round + 1;

                    // Pending rings are cancelled before the round check, so none stays scheduled
                    // even after the last round has passed.
                    AlarmScheduler.cancelPendingRings(context, slotKey);

                    if (nextRound > maxRounds) {
                        // At the last round the slot is not advanced. The current ring ends, but
                        // its notification stays.
                        AppUtils.requestFinishLastRingKeepNotification(context, slotKey);
                        break;
                    }

                    slot.put("round", nextRound);
                    ToolbarUtils.saveSlot(context, slotKey, slot);

                    // The current ring ends with its notification kept, and only after the
                    // advanced round has been saved.
                    AppUtils.requestFinishLastRingKeepNotification(context, slotKey);

                    long delayMs = ReminderUtil.getSnoozeIntervalMin(context) * 60_000L;
                    AlarmScheduler.scheduleRing(context, System.currentTimeMillis() + delayMs, slotKey);
                    break;
                }

                case "com.ixdarex.dailystarpro2.ALARM_STOP": {
                    String slotKey = intent.getStringExtra("slotKey");
                    // A null or blank key is ignored.
                    if (slotKey == null || slotKey.trim().isEmpty()) break;
                    String activeKey = AlarmRingService.currentSlotKey;
                    // Slot removal, the notification and all scheduled alarms are cleared whether
                    // or not this slot is the one ringing now.
                    AppUtils.requestRemoveSlot(context, slotKey);
                    AlarmScheduler.cancelNotification(context, slotKey);
                    AlarmScheduler.cancelSlot(context, slotKey);
                    break;
                }

                default: {
                    Log.w("DailyStarAlarm", "Unhandled action: " + action);
                    break;
                }
            }
        } catch (Throwable t) {
            // rethrow throws by itself; the throw here only tells the compiler that this path
            // ends.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable, including checked JSONException, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged and
        // no ClassCastException can occur.
        throw (T) thrown;
    }
}
