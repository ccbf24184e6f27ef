package app.util;

import android.content.Context;

import app.briefing.HolidayCache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers the screens and repositories share.
 */
public final class AppUtils {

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
}
