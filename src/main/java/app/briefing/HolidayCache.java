/*
 * Answers whether a calendar day is an off day, using per-year JSON assets under holidays/cn/ that
 * are read once per year and kept in a process-wide map keyed by year. Each asset's "days" array
 * maps date strings to isOffDay flags. Returns null when there is no context, no data for the
 * year, or no entry for the date.
 */
package app.briefing;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class HolidayCache {
    /**
     * Values are maps from date string to Boolean; an empty map records that a year has no usable
     * data, so its asset is not reopened.
     */
    public static final ConcurrentHashMap holidayCache = new ConcurrentHashMap();

    public static final Boolean lookupOffDay(Calendar calendar, Context context) {
        if (context == null) return null;

        // Calendar field 1 is YEAR, 2 is the zero-based MONTH and 5 is DAY_OF_MONTH.
        int year = calendar.get(1);
        Integer num = year;
        ConcurrentHashMap concurrentHashMap = holidayCache;
        Object obj = concurrentHashMap.get(num);
        if (obj == null) {
            obj = kotlin.collections.MapsKt.emptyMap();
            String path = "holidays/cn/" + year + ".json";
            try {
                InputStream open = context.getAssets().open(path);
                u2.i.d("open(...)", open);
                InputStreamReader inputStreamReader = new InputStreamReader(open, kotlin.text.Charsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                LinkedHashMap linkedHashMap = null;
                try {
                    JSONArray optJSONArray = new JSONObject(kotlin.io.TextStreamsKt.readText(bufferedReader)).optJSONArray("days");
                    if (optJSONArray != null) {
                        linkedHashMap = new LinkedHashMap();
                        int length = optJSONArray.length();
                        for (int index = 0; index < length; index++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(index);
                            if (optJSONObject != null) {
                                String optString = optJSONObject.optString("date", "");
                                u2.i.b(optString);
                                if (optString.length() > 0) {
                                    // isOffDay defaults to true when an entry omits it. Entries
                                    // without a date are skipped, and a later duplicate date
                                    // overwrites an earlier one.
                                    linkedHashMap.put(optString, optJSONObject.optBoolean("isOffDay", true));
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    kotlin.io.CloseableKt.closeFinally(bufferedReader, th);
                    throw th;
                }
                bufferedReader.close();
                if (linkedHashMap != null) {
                    obj = linkedHashMap;
                }
            } catch (Exception e) {
                // A missing or unreadable asset leaves the empty map cached for the year
            }
            // If two threads load the same year at once, the first map stored wins and both
            // threads use it.
            Object putIfAbsent = concurrentHashMap.putIfAbsent(num, obj);
            if (putIfAbsent != null) {
                obj = putIfAbsent;
            }
        }
        Map map = (Map) obj;
        if (map.isEmpty()) return null;

        String month = String.valueOf(calendar.get(2) + 1);
        String day = String.valueOf(calendar.get(5));
        // Month and day are zero-padded to match the asset keys, so month index 2 and day 5 give
        // "-03-05" after the year.
        return (Boolean) map.get(calendar.get(1) + "-" + kotlin.text.StringsKt.padStart(month, 2, '0') + "-" + kotlin.text.StringsKt.padStart(day, 2, '0'));
    }

}
