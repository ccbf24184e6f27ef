/*
 * Five immutable counters for one metric across today, week, month, year and total, compared and
 * hashed by value so that ItemStatsUiState equality can rely on them.
 */
package app.scene.work;

public final class PeriodCounts {
    public final int today;
    public final int week;
    public final int month;
    public final int year;
    public final int total;

    public PeriodCounts(int today, int week, int month, int year, int total) {
        this.today = today;
        this.week = week;
        this.month = month;
        this.year = year;
        this.total = total;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeriodCounts)) {
            return false;
        }
        PeriodCounts other = (PeriodCounts) obj;
        // All five fields must match; they are checked in declaration order.
        if (today != other.today) {
            return false;
        }
        if (week != other.week) {
            return false;
        }
        if (month != other.month) {
            return false;
        }
        if (year != other.year) {
            return false;
        }
        return total == other.total;
    }

    @Override
    public int hashCode() {
        // 31-based polynomial in field order; e.g. (1,0,0,0,0) gives 1, 31, 961, 29791 and finally
        // 923521, and large counts just wrap.
        int i = today;
        int i2 = i * 31 + week;
        int i3 = i2 * 31 + month;
        int i4 = i3 * 31 + year;
        return i4 * 31 + total;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed name is ItemStatsPeriodFive, not the class name, so search logs for that
        // string.
        sb.append("ItemStatsPeriodFive(today=");
        sb.append(today);
        sb.append(", week=");
        sb.append(week);
        sb.append(", month=");
        sb.append(month);
        sb.append(", year=");
        sb.append(year);
        sb.append(", total=");
        sb.append(total);
        sb.append(")");
        return sb.toString();
    }
}
