/*
 * Turns a Gregorian day into its Chinese lunar date text through ICU's ChineseCalendar. The month
 * name and the day's prefix come from two fixed tables.
 */
package app.briefing;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * Chinese lunar dates.
 */
public final class StatsUiState {
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    private StatsUiState() {
    }

    /** The lunar date of the day in Chinese, such as 农历三月初五 (read aloud by the alarm). */
    public static String formatCalendar(Calendar day) {
        ChineseCalendar lunar = new ChineseCalendar(day.getTime());
        // ICU counts lunar months from 0, so index 0 picks the first name in MONTHS. A leap month
        // keeps its number and is marked only by the prefix.
        int month = lunar.get(ChineseCalendar.MONTH);
        int date = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        String leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
        String dayText;
        // Day 5 gives 初五 and day 10 gives 初十. Day 15 falls to the next branch, 十 plus NUMBERS[4],
        // giving 十五.
        if (date <= 10) {
            dayText = "初" + NUMBERS[date - 1];
        } else if (date < 20) {
            dayText = "十" + NUMBERS[date - 11];
        } else if (date == 20) {
            dayText = "二十";
        } else if (date < 30) {
            dayText = "廿" + NUMBERS[date - 21];
        } else {
            dayText = "三十";
        }
        return "农历" + leap + MONTHS[month] + "月" + dayText;
    }
}
