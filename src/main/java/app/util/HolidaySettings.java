package app.util;

import android.content.Context;

/**
 * Whether the calendar shows holiday names: the setting "calendar_show_holiday" in the
 * "dailystar_settings" preferences, on by default.
 */
public final class HolidaySettings {
    private HolidaySettings() {
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("dailystar_settings", Context.MODE_PRIVATE)
                .getBoolean("calendar_show_holiday", true);
    }
}
