/*
 * Holds one calendar cell as an immutable value: the date, whether it is today or belongs to
 * another month, slot completion counts, a make-up flag and the rows shown for that day. equals
 * and hashCode both use all twelve fields, so two cells are equal only when every field matches.
 */
package app.checkin;

import java.util.List;

/**
 * 单日格子数据
 *
 * @param completedCount 已完成槽位数
 */
public final class CalendarDay {
    public final int year;
    public final int month;
    public final int date;             // 日期号，如 7
    public final String dateStr;
    public final boolean isToday;
    public final boolean otherMonth;   // 是否不属于当前显示月
    public final int totalCount;
    public final int completedCount;
    public final boolean hasMakeup;    // 有补签记录
    public final boolean allSlotsDone;
    /**
     * Declared as Object although the constructor accepts only a List, so equals, hashCode and
     * toString all go through that list's own methods.
     */
    public final Object previewNames;  // 预览日程名
    public final List<CalendarTaskRow> taskRows;

    /**
     * No argument is checked. equals and hashCode call methods on dateStr, previewNames and
     * taskRows, so a null in any of them makes those methods throw NullPointerException.
     */
    public CalendarDay(int year, int month, int date, String dateStr, boolean isToday, boolean otherMonth, int totalCount,
            int completedCount, boolean hasMakeup, boolean allSlotsDone, List previewNames, List taskRows) {
        this.year = year;
        this.month = month;
        this.date = date;
        this.dateStr = dateStr;
        this.isToday = isToday;
        this.otherMonth = otherMonth;
        this.totalCount = totalCount;
        this.completedCount = completedCount;
        this.hasMakeup = hasMakeup;
        this.allSlotsDone = allSlotsDone;
        this.previewNames = previewNames;
        this.taskRows = taskRows;
    }

    @Override
    public final boolean equals(Object o) {
        // Returns true at once for the same instance. Otherwise o must be a CalendarDay whose
        // fields all match, with strings and lists compared by content.
        if (this != o) {
            if (o instanceof CalendarDay) {
                CalendarDay day = (CalendarDay) o;
                if (year == day.year && month == day.month && date == day.date && dateStr.equals(day.dateStr)
                        && isToday == day.isToday && otherMonth == day.otherMonth && totalCount == day.totalCount
                        && completedCount == day.completedCount && hasMakeup == day.hasMakeup
                        && allSlotsDone == day.allSlotsDone && previewNames.equals(day.previewNames)
                        && taskRows.equals(day.taskRows)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in declaration order. Booleans contribute 1231 for
        // true and 1237 for false. For example, year 2024, month 5 and date 7 give
        // ((2024*31+5)*31+7)*31 = 60302006.
        int i = ((year * 31 + month) * 31 + date) * 31;
        int i1 = (((((((dateStr.hashCode() + i) * 31 + (isToday ? 1231 : 1237)) * 31 + (otherMonth ? 1231 : 1237)) * 31
                + totalCount) * 31 + completedCount) * 31 + (hasMakeup ? 1231 : 1237)) * 31
                + (allSlotsDone ? 1231 : 1237)) * 31;
        // Overflow wraps silently here; hashCode only has to stay consistent with equals.
        int i2 = (previewNames.hashCode() + i1) * 31;
        return taskRows.hashCode() + i2;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order, for example "CalendarDay(year=2024, month=5,
        // ...)".
        StringBuilder builder = new StringBuilder("CalendarDay(year=");
        builder.append(year);
        builder.append(", month=");
        builder.append(month);
        builder.append(", date=");
        builder.append(date);
        builder.append(", dateStr=");
        builder.append(dateStr);
        builder.append(", isToday=");
        builder.append(isToday);
        builder.append(", otherMonth=");
        builder.append(otherMonth);
        builder.append(", totalCount=");
        builder.append(totalCount);
        builder.append(", completedCount=");
        builder.append(completedCount);
        builder.append(", hasMakeup=");
        return builder.append(hasMakeup).append(", allSlotsDone=").append(allSlotsDone).append(", previewNames=")
                .append(previewNames).append(", taskRows=").append(taskRows).append(")").toString();
    }
}
