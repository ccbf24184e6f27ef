package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.ixdarex.dailystarpro2.ui.legal.LegalDocumentWebViewActivity;
import app.briefing.HolidayCache;
import org.json.JSONArray;
import org.json.JSONObject;
import java.util.Calendar;
import java.util.Locale;

import app.briefing.HolidayCache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers shared across screens.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static View findChildView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The consent stored by the privacy dialog's agree button. */
    public static boolean isPrivacyTermsAccepted(Context context) {
        return context.getSharedPreferences("dailystar_legal", Context.MODE_PRIVATE)
                .getBoolean("privacy_terms_accepted_v1", false);
    }

    public static void openLegalDocument(int titleRes, Activity activity, String url) {
        Intent intent = new Intent(activity, LegalDocumentWebViewActivity.class)
                .putExtra("legal_doc_url", url)
                .putExtra("legal_doc_title_res", titleRes);
        activity.startActivity(intent);
    }

    /**
     * Address of a legal document: the base address from the setting "legal_base_url" in the
     * "dailystar_settings" preferences, else the app's default base, plus the document's name.
     */
    public static String legalDocumentUrl(Context context, String document) {
        String base = context.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
                .getString("legal_base_url", null);
        if (base == null || base.trim().isEmpty()) {
            base = context.getString(com.ixdarex.dailystarpro2.R.string.legal_base_url);
        }
        return base + document;
    }

    public static boolean isHttpUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }


    /**
     * Whether a task with this repeat rule runs on the given day. Rules: daily; workday and
     * holiday (the shipped holiday calendar, else Monday to Friday versus the weekend); weekly
     * (weeklyDays, 1 = Monday .. 7 = Sunday); monthly (monthlyDays); yearly (yearlyMonths and
     * yearlyDays); custom (customDates, yyyy-MM-dd).
     */
    public static boolean matchesCycle(Calendar day, String executeCycle, String cycleConfig, Context context) {
        JSONObject config;
        try {
            config = new JSONObject(cycleConfig == null || cycleConfig.isEmpty() ? "{}" : cycleConfig);
        } catch (Exception e) {
            config = new JSONObject();
        }
        int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        switch (executeCycle == null ? "daily" : executeCycle) {
            case "workday":
            case "holiday": {
                Boolean offDay = HolidayCache.lookupOffDay(day, context);
                boolean off = offDay != null ? offDay : weekday >= 6;
                return executeCycle.equals("holiday") == off;
            }
            case "weekly":
                return contains(config.optJSONArray("weeklyDays"), String.valueOf(weekday));
            case "monthly":
                return contains(config.optJSONArray("monthlyDays"), String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            case "yearly":
                return contains(config.optJSONArray("yearlyMonths"), String.valueOf(day.get(Calendar.MONTH) + 1))
                        && contains(config.optJSONArray("yearlyDays"), String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            case "custom":
                return contains(config.optJSONArray("customDates"), String.format(Locale.US, "%04d-%02d-%02d",
                        day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
            default:
                return true;
        }
    }

    private static boolean contains(JSONArray values, String value) {
        if (values == null) {
            return false;
        }
        for (int i = 0; i < values.length(); i++) {
            if (value.equals(values.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Days from the yyyy-MM-dd date earlier to later: positive when earlier is in the past.
     */
    public static int daysUntil(String earlier, String later) {
        return (int) ((epochDay(later) - epochDay(earlier)));
    }

    private static long epochDay(String date) {
        return java.time.LocalDate.parse(date).toEpochDay();
    }

    /**
     * Whether a make-up check-in may reach this many days back: one to three.
     */
    public static boolean isValidDayOfWeek(int daysBack) {
        return daysBack >= 1 && daysBack <= 3;
    }

    /**
     * Days from the yyyy-MM-dd date a to b: positive when b is later.
     */
    public static int daysBetween(String a, String b) {
        return daysUntil(a, b);
    }

    /** Asks the ring service to drop a slot from the ringing list and ring the next one. */
    public static void requestRemoveSlot(Context context, String slotKey) {
        sendRingServiceAction(context, "com.ixdarex.dailystarpro2.ALARM_REMOVE_SLOT", slotKey);
    }

    /** Asks the ring service to end the slot's sound and leave its notification posted. */
    public static void requestFinishLastRingKeepNotification(Context context, String slotKey) {
        sendRingServiceAction(context, "com.ixdarex.dailystarpro2.ALARM_FINAL_RING_KEEP_NOTIF", slotKey);
    }

    private static void sendRingServiceAction(Context context, String action, String slotKey) {
        Intent intent = new Intent(context, com.ixdarex.dailystarpro2.alarm.AlarmRingService.class)
                .setAction(action)
                .putExtra("slotKey", slotKey);
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            // A background start is refused from API 26: start it as a foreground service.
            androidx.core.content.ContextCompat.startForegroundService(context, intent);
        }
    }

    /** Runs the reminder sync every so many minutes (at least 15); 0 stops it. */
    public static void scheduleReminderSync(Context context, int minutes) {
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context);
        if (minutes <= 0) {
            workManager.cancelUniqueWork("reminder_sync");
            return;
        }
        androidx.work.PeriodicWorkRequest request = new androidx.work.PeriodicWorkRequest.Builder(
                com.ixdarex.dailystarpro2.alarm.ReminderSyncWorker.class, minutes, java.util.concurrent.TimeUnit.MINUTES).build();
        workManager.enqueueUniquePeriodicWork("reminder_sync", androidx.work.ExistingPeriodicWorkPolicy.REPLACE, request);
    }
}
