/*
 * Pairs a holiday name with a day-off flag and gives the pair value equality over both fields.
 */
package app.checkin;

import runtime.Checks;

/**
 * Holiday information for a date: its name and whether it is a day off.
 */
public final class CnHolidayInfo {
    public final String  name;
    public final boolean isOffDay;

    public CnHolidayInfo(String name, boolean isOffDay) {
        this.name = name;
        this.isOffDay = isOffDay;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CnHolidayInfo)) return false;
        CnHolidayInfo other = (CnHolidayInfo) o;
        return Checks.areEqual(name, other.name)
                && isOffDay == other.isOffDay;
    }

    @Override
    public int hashCode() {
        // Follows the usual 31-multiplier scheme. A day-off flag adds 1231 and a working day adds
        // 1237, the Boolean.hashCode values.
        int result = name.hashCode();
        result = 31 * result + (isOffDay ? 1231 : 1237);
        return result;
    }

    @Override
    public String toString() {
        return "CnHolidayInfo(name=" + name + ", isOffDay=" + isOffDay + ")";
    }
}
