/*
 * Immutable value giving the year and number of the previous week and of the previous month, plus
 * the previous year. Week and month each have their own year field, so each can name a different
 * year.
 */
package app.checkin;

/**
 * 上一周/月/年 所在的年份与序号
 */
public final class PreviousPeriods {
    public final int prevWeekYear;
    public final int prevWeek;
    public final int prevMonthYear;
    public final int prevMonth;
    public final int prevYear;

    public PreviousPeriods(int prevWeekYear, int prevWeek, int prevMonthYear, int prevMonth, int prevYear) {
        this.prevWeekYear = prevWeekYear;
        this.prevWeek = prevWeek;
        this.prevMonthYear = prevMonthYear;
        this.prevMonth = prevMonth;
        this.prevYear = prevYear;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PreviousPeriods)) {
            return false;
        }
        PreviousPeriods other = (PreviousPeriods) o;
        // Compares fields one by one in declaration order and returns false at the first mismatch.
        if (prevWeekYear != other.prevWeekYear) {
            return false;
        }
        if (prevWeek != other.prevWeek) {
            return false;
        }
        if (prevMonthYear != other.prevMonthYear) {
            return false;
        }
        if (prevMonth != other.prevMonth) {
            return false;
        }
        return prevYear == other.prevYear;
    }

    @Override
    public final int hashCode() {
        // For example, fields 2024, 1, 2024, 1 and 2023 fold to 1871183413, which still fits in an
        // int; larger values simply wrap.
        return (((prevWeekYear * 31 + prevWeek) * 31 + prevMonthYear) * 31 + prevMonth) * 31 + prevYear;
    }

    @Override
    public final String toString() {
        // Prints the five fields in declaration order.
        StringBuilder builder = new StringBuilder("PreviousPeriods(prevWeekYear=");
        builder.append(prevWeekYear);
        builder.append(", prevWeek=");
        builder.append(prevWeek);
        builder.append(", prevMonthYear=");
        builder.append(prevMonthYear);
        builder.append(", prevMonth=");
        builder.append(prevMonth);
        builder.append(", prevYear=");
        return builder.append(prevYear).append(")").toString();
    }
}
