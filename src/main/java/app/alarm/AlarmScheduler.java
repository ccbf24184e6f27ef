/*
 * Schedules, cancels and stops alarm rings through the system AlarmManager, with each slot's JSON
 * stored under "alarm_slot_" plus its key in the PREF_SLOTS preference file. Every broadcast
 * PendingIntent targets AlarmReceiver with a slotKey extra and a request code taken from the key's
 * hash, so cancelPendingRings can rebuild exactly what scheduleRing registered. Notification ids
 * come from notificationIdFor, which every cancel path uses so they agree on a slot's id. Bulk
 * cancels walk the key lists returned by ToolbarUtils, and stopAllRinging hands the currently
 * ringing slot to AlarmRingService.
 */
package app.alarm;

import app.util.AppUtils;
import app.work.ToolbarUtils;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixdarex.dailystarpro2.MainActivity;
import com.ixdarex.dailystarpro2.alarm.AlarmReceiver;
import com.ixdarex.dailystarpro2.alarm.AlarmRingService;

import java.util.Iterator;

import org.json.JSONObject;

public abstract class AlarmScheduler {
    /**
     * Single preference file for slot JSON, scheduled_ring_keys and ringing_slots; every method
     * here opens it by this name, so renaming it orphans existing data.
     */
    private static final String PREF_SLOTS = "dailystar_alarm_slots";
    public static boolean initialized = false;

    static {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Cancels the pending ring and auto-snooze alarms of each scheduled ring key; slot JSON and
     * notifications are left alone.
     */
    public static void cancelAllScheduledRings(android.content.Context context) {
        u2.i.e("context", context);
        // An exception from the key lookup or the preference edit is logged and skips the whole
        // loop, so no key's alarms are cancelled in that case.
        try {
            Iterable scheduledKeys = ToolbarUtils.getScheduledRingKeys(context);
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_SLOTS, 0);
            android.content.SharedPreferences.Editor editorEdit = sharedPreferences.edit();
            editorEdit.remove("scheduled_ring_keys");
            editorEdit.apply();
            Iterator it = scheduledKeys.iterator();
            while (it.hasNext()) {
                cancelPendingRings(context, (String) it.next());
            }
        } catch (Exception e) {
            Log.e("DailyStarAlarm", "[Alarm] cancelAllScheduledRings failed", e);
        }
    }

    /**
     * Full teardown: clears scheduled rings, then for each slot key cancels its notification and
     * alarms and deletes its JSON, then resets ringing_slots and stops the current ring.
     */
    public static void cancelAllAlarms(android.content.Context context) {
        u2.i.e("context", context);
        try {
            cancelAllScheduledRings(context);
            Object systemService = context.getSystemService("notification");
            android.app.NotificationManager notificationManager = systemService instanceof android.app.NotificationManager ? (android.app.NotificationManager) systemService : null;
            Iterator it = ToolbarUtils.getSlotKeys(context).iterator();
            while (true) {
                // Reset on every pass so a slot with missing or malformed JSON does not inherit
                // the previous slot's object and instead gets the key-derived notification id.
                JSONObject jSONObject = null;
                if (!it.hasNext()) {
                    break;
                }
                String str = (String) it.next();
                u2.i.e("slotKey", str);
                String string = context.getSharedPreferences(PREF_SLOTS, 0).getString("alarm_slot_".concat(str), null);
                if (string != null) {
                    // Unparseable JSON is swallowed and leaves the object null, which makes
                    // notificationIdFor fall back to the hash.
                    try {
                        jSONObject = new JSONObject(string);
                    } catch (Throwable unused) {
                    }
                }
                // A missing NotificationManager skips only the notification cancel; the slot's
                // alarms and stored JSON are still removed.
                if (notificationManager != null) {
                    notificationManager.cancel(notificationIdFor(str, jSONObject));
                }
                cancelPendingRings(context, str);
                android.content.SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_SLOTS, 0);
                android.content.SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                editorEdit.remove("alarm_slot_".concat(str));
                editorEdit.apply();
            }
            // Written unconditionally here, whereas stopAllRinging clears ringing_slots only when
            // a slot is currently ringing.
            android.content.SharedPreferences sharedPreferences2 = context.getSharedPreferences(PREF_SLOTS, 0);
            android.content.SharedPreferences.Editor editorEdit2 = sharedPreferences2.edit();
            editorEdit2.putString("ringing_slots", "[]");
            editorEdit2.apply();
            stopAllRinging(context);
        } catch (Exception e) {
            Log.e("DailyStarAlarm", "[Alarm] cancelAllAlarms failed", e);
        }
    }

    /**
     * Reads the slot's JSON so the id matches what other cancel paths compute; a missing or
     * unparseable entry falls back to the derived id.
     */
    public static void cancelNotification(Context context, String slotKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_SLOTS, 0);
        JSONObject slotJson = null;
        String string = sharedPreferences.getString("alarm_slot_".concat(slotKey), null);
        if (string != null) {
            try {
                slotJson = new JSONObject(string);
            } catch (Throwable unused) {
            }
        }
        int notificationId = notificationIdFor(slotKey, slotJson);
        Object systemService = context.getSystemService("notification");
        NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    /** Uses the stored notification id of the slot, or derives one from the slot key. */
    public static int notificationIdFor(String slotKey, JSONObject slotJson) {
        // A stored id of 0 counts as absent, because optInt returns 0 both for a missing key and
        // for a value that is not a number.
        if (slotJson != null) {
            int storedId = slotJson.optInt("notificationId", 0);
            if (storedId != 0) {
                return storedId;
            }
        }
        // Masking keeps the low 15 bits, so derived ids fall in 10000..42767; for example a hash
        // of 97 gives 10097, and a hash of -1 masks to 32767 and gives 42767.
        return (slotKey.hashCode() & 32767) + 10000;
    }

    /**
     * Registers one exact alarm that broadcasts action with the slot key to AlarmReceiver; calling
     * again with the same action and requestCode reuses the PendingIntent, so it replaces the
     * earlier alarm instead of adding a second one.
     */
    public static void scheduleAlarm(Context context, long triggerAtMillis, String slotKey, String action, int requestCode) {
        try {
            Object systemService = context.getSystemService("alarm");
            android.app.AlarmManager alarmManager = systemService instanceof android.app.AlarmManager ? (android.app.AlarmManager) systemService : null;
            // Without an AlarmManager the call returns silently and nothing is scheduled.
            if (alarmManager == null) {
                return;
            }
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.setAction(action);
            intent.putExtra("slotKey", slotKey);
            // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
            PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, intent, 201326592);
            // Only ring alarms go through setAlarmClock, with a show intent that opens
            // MainActivity; every other action goes straight to setExactAndAllowWhileIdle below.
            if (action.equals("com.ixdarex.dailystarpro2.ALARM_RING")) {
                Intent intent2 = new Intent(context, (Class<?>) MainActivity.class);
                intent2.addFlags(268435456);
                // The show intent's request code is offset by 9216 from the broadcast's;
                // requestCode 97, for example, gives 9313.
                PendingIntent showIntent = PendingIntent.getActivity(context, requestCode + 9216, intent2, 201326592);
                android.app.AlarmManager.AlarmClockInfo alarmClockInfo = new android.app.AlarmManager.AlarmClockInfo(triggerAtMillis, showIntent);
                try {
                    alarmManager.setAlarmClock(alarmClockInfo, broadcast);
                    return;
                } catch (Exception e) {
                    // When setAlarmClock throws, control falls through to the exact-alarm call, so
                    // the ring is still scheduled unless that call fails too.
                    Log.w("DailyStarAlarm", "[Alarm] setAlarmClock failed, fallback setExactAndAllowWhileIdle", e);
                }
            }
            alarmManager.setExactAndAllowWhileIdle(0, triggerAtMillis, broadcast);
        } catch (Exception e) {
            Log.e("DailyStarAlarm", "[Alarm] schedule failed", e);
        }
    }

    public static void scheduleRing(Context context, long triggerAtMillis, String slotKey) {
        u2.i.e("context", context);
        u2.i.e("slotKey", slotKey);
        // The request code is the key hash masked to 0..32767, the same code cancelPendingRings
        // rebuilds for the ring action; a key whose hash is 97 uses 97.
        scheduleAlarm(context, triggerAtMillis, slotKey, "com.ixdarex.dailystarpro2.ALARM_RING", slotKey.hashCode() & 32767);
    }

    /**
     * Asks AlarmRingService to drop whichever slot it is currently playing.
     */
    public static void stopAllRinging(Context context) {
        u2.i.e("context", context);
        String currentSlotKey = AlarmRingService.currentSlotKey;
        // With nothing ringing this returns early and leaves ringing_slots as it is.
        if (currentSlotKey == null) {
            return;
        }
        android.content.SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_SLOTS, 0);
        android.content.SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        editorEdit.putString("ringing_slots", "[]");
        editorEdit.apply();
        try {
            Intent intent = new Intent(context, AlarmRingService.class);
            intent.setAction("com.ixdarex.dailystarpro2.ALARM_REMOVE_SLOT");
            intent.putExtra("slotKey", currentSlotKey);
            // A failure to start the service is only logged; the ringing_slots reset above has
            // already been applied by then.
            context.startService(intent);
        } catch (Exception e) {
            Log.e("DailyStarAlarm", "[Alarm] stopAllRinging startService failed", e);
        }
    }

    public static void cancelSlot(android.content.Context context, String slotKey) {
        android.content.SharedPreferences.Editor editorEdit;
        String str = slotKey;
        // The slot JSON is loaded before its entry is removed so the stored notification id can
        // still be used; unlike the bulk methods, nothing here catches exceptions.
        JSONObject slotJson = ToolbarUtils.loadSlot(context, str);
        int notificationId = notificationIdFor(slotKey, slotJson);
        android.content.SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_SLOTS, 0);
        editorEdit = sharedPreferences.edit();
        editorEdit.remove("alarm_slot_".concat(str));
        editorEdit.apply();
        ToolbarUtils.removeSlotKey(context, str);
        cancelPendingRings(context, str);
        Object systemService = context.getSystemService("notification");
        android.app.NotificationManager notificationManager = systemService instanceof android.app.NotificationManager ? (android.app.NotificationManager) systemService : null;
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        String str2 = AlarmRingService.currentSlotKey;
        AppUtils.requestRemoveSlot(context, str);
    }

    /** Cancels both the ring alarm and the auto-snooze alarm of a slot. */
    public static void cancelPendingRings(Context context, String slotKey) {
        android.app.PendingIntent broadcast;
        u2.i.e("context", context);
        u2.i.e("slotKey", slotKey);
        try {
            Object systemService = context.getSystemService("alarm");
            android.app.AlarmManager alarmManager = systemService instanceof android.app.AlarmManager ? (android.app.AlarmManager) systemService : null;
            if (alarmManager == null) {
                return;
            }
            // Offsets of the two alarms kept per slot: 0 for the ring and 32768 for auto-snooze.
            // The 15-bit hash keeps the two code ranges, 0..32767 and 32768..65535, apart; a key
            // hashing to 97 uses 97 and 32865.
            Integer[] numArr = {0, 32768};
            int hashCode = slotKey.hashCode() & 32767;
            Iterator it = java.util.Arrays.asList(numArr).iterator();
            while (it.hasNext()) {
                int iIntValue = ((Number) it.next()).intValue();
                String str = iIntValue == 0 ? "com.ixdarex.dailystarpro2.ALARM_RING" : "com.ixdarex.dailystarpro2.ALARM_AUTO_SNOOZE";
                // Cancel finds the alarm only if component, action and request code match the
                // scheduled intent; extras are not part of that match.
                Intent intent = new Intent(context, AlarmReceiver.class);
                intent.setAction(str);
                intent.putExtra("slotKey", slotKey);
                broadcast = PendingIntent.getBroadcast(context, hashCode + iIntValue, intent, 201326592);
                alarmManager.cancel(broadcast);
            }
        } catch (Exception e) {
            Log.e("DailyStarAlarm", "[Alarm] cancel failed", e);
        }
    }
}
