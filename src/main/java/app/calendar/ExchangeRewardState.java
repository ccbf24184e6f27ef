package app.calendar;

/**
 * A year and month (month 1..12) of the calendar's month strip; equal when both match.
 */
public final class ExchangeRewardState {
    public final int year;
    public final int month;

    public ExchangeRewardState(int year, int month) {
        this.year = year;
        this.month = month;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ExchangeRewardState && ((ExchangeRewardState) o).year == year
                && ((ExchangeRewardState) o).month == month;
    }

    @Override
    public int hashCode() {
        return year * 31 + month;
    }

    @Override
    public String toString() {
        return "ExchangeRewardState(year=" + year + ", month=" + month + ")";
    }
}
