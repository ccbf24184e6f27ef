package app.briefing;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * Chinese lunar date text for a day, such as 农历三月初五 (leap months marked 闰); shown only for a
 * Chinese UI language.
 */
public final class StatsUiState {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private StatsUiState() {
    }

    public static String formatLunarDate(Calendar day) {
        ChineseCalendar lunar = new ChineseCalendar(day.getTime());
        int month = lunar.get(ChineseCalendar.MONTH);
        int date = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        String dayText = date == 10 ? "初十" : date == 20 ? "二十" : date == 30 ? "三十" : TENS[date / 10] + UNITS[date % 10];
        return "农历" + (leap ? "闰" : "") + MONTHS[month] + "月" + dayText;
    }
}
