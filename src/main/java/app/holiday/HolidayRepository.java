package app.holiday;

import android.content.Context;

import app.checkin.CnHolidayInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Holiday names per date, from the shipped asset holidays/cn/&lt;year&gt;.json
 * ({"days":[{"date":"yyyy-MM-dd","name":..,"isOffDay":..}]}), the file HolidayCache reads too.
 * Each year is read once per repository; a year without a file has no holidays.
 */
public final class HolidayRepository {
    private final Context context;
    private final Map<String, Map<String, CnHolidayInfo>> years = new HashMap<>();

    public HolidayRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The holiday on a yyyy-MM-dd date, or null. */
    public CnHolidayInfo getHoliday(String date) {
        if (date == null || date.length() < 4) {
            return null;
        }
        return yearOf(date.substring(0, 4)).get(date);
    }

    /** The holiday's name; a working day moved for the holiday says so. */
    public static String formatHoliday(CnHolidayInfo info) {
        return info.isOffDay ? info.name : info.name + " (working day)";
    }

    private synchronized Map<String, CnHolidayInfo> yearOf(String year) {
        Map<String, CnHolidayInfo> days = years.get(year);
        if (days != null) {
            return days;
        }
        days = new HashMap<>();
        try (InputStream in = context.getAssets().open("holidays/cn/" + year + ".json")) {
            JSONArray array = new JSONObject(new String(kotlin.io.ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8)).optJSONArray("days");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject day = array.getJSONObject(i);
                String name = day.optString("name", "");
                if (!name.isEmpty()) {
                    days.put(day.optString("date"), new CnHolidayInfo(name, day.optBoolean("isOffDay", true)));
                }
            }
        } catch (Exception e) {
            // No file for the year, or an unreadable one: no holidays that year.
        }
        years.put(year, days);
        return days;
    }
}
