package app.work;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.appbar.MaterialToolbar;
import org.json.JSONArray;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for windows, toolbars and the alarm slot store.
 */
public final class ToolbarUtils {

    private ToolbarUtils() {
    }

    public static void setFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }

    /** Pads the toolbar by the status bar's height. */
    public static void applyInsets(MaterialToolbar toolbar, View root) {
        int top = toolbar.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(view.getPaddingLeft(), top + bars.top, view.getPaddingRight(), view.getPaddingBottom());
            return insets;
        });
        ViewCompat.requestApplyInsets(root);
    }

    /** Keys of the alarm slots that are ringing now: the JSON array "ringing_slots". */
    public static List<String> getRingingSlots(Context context) {
        String json = context.getSharedPreferences("dailystar_alarm_slots", Context.MODE_PRIVATE)
                .getString("ringing_slots", "[]");
        List<String> keys = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json == null ? "[]" : json);
            for (int i = 0; i < array.length(); i++) {
                String key = array.optString(i, "");
                if (!key.isEmpty()) {
                    keys.add(key);
                }
            }
        } catch (org.json.JSONException e) {
            // A broken list counts as nothing ringing.
        }
        return keys;
    }

    /** The task form for a new (taskId 0) or existing task of a scene. */
    public static Intent createTaskIntent(Context context, long sceneId, long taskId) {
        return new Intent().setClassName(context, "com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity")
                .putExtra("scene_id", sceneId)
                .putExtra("task_id", taskId);
    }

    /** Builds and shows the dialog: the builder's show. */
    public static androidx.appcompat.app.AlertDialog showDialog(androidx.appcompat.app.AlertDialog.Builder builder) {
        return builder.show();
    }

    private static android.content.SharedPreferences slotPrefs(Context context) {
        return context.getSharedPreferences("dailystar_alarm_slots", Context.MODE_PRIVATE);
    }

    private static List<String> readKeyList(Context context, String name) {
        List<String> keys = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(slotPrefs(context).getString(name, "[]"));
            for (int i = 0; i < array.length(); i++) {
                String key = array.optString(i, "");
                if (!key.isEmpty()) {
                    keys.add(key);
                }
            }
        } catch (org.json.JSONException e) {
            // A broken list counts as empty.
        }
        return keys;
    }

    private static void writeKeyList(Context context, String name, List<String> keys) {
        slotPrefs(context).edit().putString(name, new JSONArray(keys).toString()).apply();
    }

    /** The stored JSON of an alarm slot ("alarm_slot_" + key), or null when absent or unreadable. */
    public static org.json.JSONObject loadSlot(Context context, String slotKey) {
        String json = slotPrefs(context).getString("alarm_slot_" + slotKey, null);
        if (json == null) {
            return null;
        }
        try {
            return new org.json.JSONObject(json);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public static void saveSlot(Context context, String slotKey, org.json.JSONObject slot) {
        slotPrefs(context).edit().putString("alarm_slot_" + slotKey, slot.toString()).apply();
    }

    /** Keys of every stored slot, scheduled or already fired. */
    public static List<String> getSlotKeys(Context context) {
        List<String> keys = new ArrayList<>();
        for (String name : slotPrefs(context).getAll().keySet()) {
            if (name.startsWith("alarm_slot_")) {
                keys.add(name.substring("alarm_slot_".length()));
            }
        }
        return keys;
    }

    /** Keys of the slots whose ring alarm is set: the JSON array "scheduled_ring_keys". */
    public static List<String> getScheduledRingKeys(Context context) {
        return readKeyList(context, "scheduled_ring_keys");
    }

    /** The scheduled keys of one day (keys end with "_yyyy-MM-dd"). */
    public static List<String> loadSlotKeys(Context context, String dateKey) {
        List<String> keys = new ArrayList<>();
        for (String key : getScheduledRingKeys(context)) {
            if (key.endsWith("_" + dateKey)) {
                keys.add(key);
            }
        }
        return keys;
    }

    public static void addSlotKey(Context context, String slotKey) {
        List<String> keys = getScheduledRingKeys(context);
        if (!keys.contains(slotKey)) {
            keys.add(slotKey);
            writeKeyList(context, "scheduled_ring_keys", keys);
        }
    }

    public static void removeSlotKey(Context context, String slotKey) {
        List<String> keys = getScheduledRingKeys(context);
        if (keys.remove(slotKey)) {
            writeKeyList(context, "scheduled_ring_keys", keys);
        }
    }

    /** A fired slot's ring alarm is no longer scheduled. */
    public static void clearSlotState(Context context, String slotKey) {
        removeSlotKey(context, slotKey);
    }

    /** Drops a slot from "ringing_slots". */
    public static void removeSlot(Context context, String slotKey) {
        List<String> keys = getRingingSlots(context);
        if (keys.remove(slotKey)) {
            writeKeyList(context, "ringing_slots", keys);
        }
    }

    /** The rounds already rung for a task: "notified_native_" + task id. */
    public static List<String> loadNotifiedSlots(Context context, String taskId) {
        return readKeyList(context, "notified_native_" + taskId);
    }

    /** The permission that keeps a receiver registered before API 33 private to this app. */
    public static String receiverExportFlag(Context context) {
        return context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }

    /** Notifications may be posted: the runtime permission from API 33, else the app's setting. */
    public static boolean hasNotificationPermission(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= 33 && androidx.core.content.ContextCompat.checkSelfPermission(context,
                "android.permission.POST_NOTIFICATIONS") != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Exact alarms may be set (always before API 31). */
    public static boolean hasExactAlarmPermission(Context context) {
        if (android.os.Build.VERSION.SDK_INT < 31) {
            return true;
        }
        android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return alarmManager != null && alarmManager.canScheduleExactAlarms();
    }

    /** Opens the system page of this app's notification settings. */
    public static void openNotificationSettings(android.app.Activity activity) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            activity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.parse("package:" + activity.getPackageName())));
        }
    }

    /** Opens the system page where exact alarms are allowed (API 31+), else the app's details. */
    public static void openSettings(android.app.Activity activity) {
        android.net.Uri uri = android.net.Uri.parse("package:" + activity.getPackageName());
        try {
            if (android.os.Build.VERSION.SDK_INT >= 31) {
                activity.startActivity(new Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, uri));
                return;
            }
        } catch (android.content.ActivityNotFoundException e) {
            // Falls through to the app's details page.
        }
        activity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
    }
}
