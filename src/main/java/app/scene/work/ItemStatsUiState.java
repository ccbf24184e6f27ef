/*
 * Immutable snapshot of the item stats screen: readiness and loading flags, task name, three
 * PeriodCounts, chart data and three detail lists. The no-argument constructor yields a state that
 * is not ready, with a null name, zero counts and empty lists. copy produces successors that
 * change only the flags and the chart points. ItemStatsStateObserver renders a snapshot, and
 * ItemStatsActionHandler shares only one whose ready is set. equals, hashCode and toString cover
 * all eleven fields, so two snapshots with the same contents compare equal.
 */
package app.scene.work;

import java.util.List;

public final class ItemStatsUiState {

    /**
     * The share action is refused while this is false.
     */
    public final boolean ready;
    public final boolean loading;
    public final String taskName;
    public final PeriodCounts checkins;
    public final PeriodCounts points;
    public final PeriodCounts badges;
    public final List chartPoints;
    /**
     * Separate from loading: it drives only the loadingBar over the charts.
     */
    public final boolean chartLoading;
    public final List pointsDetailRows;
    public final List badgesDetailRows;
    public final List badgeDistribution;

    public ItemStatsUiState(boolean ready, boolean loading, String taskName,
                            PeriodCounts checkins, PeriodCounts points, PeriodCounts badges,
                            List chartPoints, boolean chartLoading,
                            List pointsDetailRows, List badgesDetailRows,
                            List badgeDistribution) {
        u2.i.e("checkins", checkins);
        u2.i.e("points", points);
        u2.i.e("badges", badges);
        u2.i.e("chartPoints", chartPoints);
        u2.i.e("pointsDetailRows", pointsDetailRows);
        u2.i.e("badgesDetailRows", badgesDetailRows);
        u2.i.e("badgeDistribution", badgeDistribution);

        this.ready = ready;
        this.loading = loading;
        this.taskName = taskName;
        this.checkins = checkins;
        this.points = points;
        this.badges = badges;
        this.chartPoints = chartPoints;
        this.chartLoading = chartLoading;
        this.pointsDetailRows = pointsDetailRows;
        this.badgesDetailRows = badgesDetailRows;
        this.badgeDistribution = badgeDistribution;
    }

    // A set bit in mask keeps the original value; ready becomes true when bit 1 is clear
    public static ItemStatsUiState copy(ItemStatsUiState originalState, boolean loading, List chartPoints, boolean chartLoading, int mask) {
        // Mask value 1 keeps ready; otherwise ready is forced to true with no matching argument,
        // so any copy without that bit marks the state ready even when loading=true is passed.
        boolean newReady = (mask & 1) != 0 ? originalState.ready : true;
        boolean newLoading = (mask & 2) != 0 ? originalState.loading : loading;
        String currentTaskName = originalState.taskName;
        PeriodCounts currentCheckins = originalState.checkins;
        PeriodCounts currentPoints = originalState.points;
        PeriodCounts currentBadges = originalState.badges;
        // Only ready, loading, chartPoints and chartLoading can change. Bits 2, 0x40 and 0x80
        // guard the last three, and the other seven fields are carried over by reference. Example:
        // mask 0xC3 keeps everything and yields an equal copy; mask 0 with loading=false, new
        // points and chartLoading=false gives a ready state showing those points.
        List chartPointsToUse = (mask & 0x40) != 0 ? originalState.chartPoints : chartPoints;
        boolean newChartLoading = (mask & 0x80) != 0 ? originalState.chartLoading : chartLoading;
        List currentPointsDetailRows = originalState.pointsDetailRows;
        List currentBadgesDetailRows = originalState.badgesDetailRows;
        List currentBadgeDistribution = originalState.badgeDistribution;

        u2.i.e("checkins", currentCheckins);
        u2.i.e("points", currentPoints);
        u2.i.e("badges", currentBadges);
        u2.i.e("chartPoints", chartPointsToUse);
        u2.i.e("pointsDetailRows", currentPointsDetailRows);
        u2.i.e("badgesDetailRows", currentBadgesDetailRows);
        u2.i.e("badgeDistribution", currentBadgeDistribution);

        return new ItemStatsUiState(newReady, newLoading, currentTaskName, currentCheckins, currentPoints, currentBadges, chartPointsToUse, newChartLoading, currentPointsDetailRows, currentBadgesDetailRows, currentBadgeDistribution);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut first, then an instanceof check, so null and other types return false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemStatsUiState)) {
            return false;
        }
        ItemStatsUiState other = (ItemStatsUiState) obj;
        // Fields are compared in declaration order and the first difference returns false;
        // booleans are compared directly, the rest through u2.i.a.
        if (this.ready != other.ready) return false;
        if (this.loading != other.loading) return false;
        if (!u2.i.a(this.taskName, other.taskName)) return false;
        if (!u2.i.a(this.checkins, other.checkins)) return false;
        if (!u2.i.a(this.points, other.points)) return false;
        if (!u2.i.a(this.badges, other.badges)) return false;
        if (!u2.i.a(this.chartPoints, other.chartPoints)) return false;
        if (this.chartLoading != other.chartLoading) return false;
        if (!u2.i.a(this.pointsDetailRows, other.pointsDetailRows)) return false;
        if (!u2.i.a(this.badgesDetailRows, other.badgesDetailRows)) return false;
        return u2.i.a(this.badgeDistribution, other.badgeDistribution);
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        int readyInt = this.ready ? 1231 : 1237;
        int loadingInt = this.loading ? 1231 : 1237;
        // taskName is the only field hashed with a null guard; a null name contributes 0.
        int taskNameHash = this.taskName == null ? 0 : this.taskName.hashCode();
        int checkinsHash = this.checkins.hashCode();
        int pointsHash = this.points.hashCode();
        int badgesHash = this.badges.hashCode();
        int chartPointsHash = this.chartPoints.hashCode();
        int chartLoadingInt = this.chartLoading ? 1231 : 1237;
        int pointsDetailRowsHash = this.pointsDetailRows.hashCode();
        int badgesDetailRowsHash = this.badgesDetailRows.hashCode();
        int badgeDistributionHash = this.badgeDistribution.hashCode();
        // Folds the eleven hashes in declaration order with multiplier 31. These are the same
        // fields that equals compares, so equal states hash alike, and int overflow simply wraps.
        int overallHash = (readyInt * 31) + loadingInt;
        overallHash = (overallHash * 31) + taskNameHash;
        overallHash = (overallHash * 31) + checkinsHash;
        overallHash = (overallHash * 31) + pointsHash;
        overallHash = (overallHash * 31) + badgesHash;
        overallHash = (overallHash * 31) + chartPointsHash;
        overallHash = (overallHash * 31) + chartLoadingInt;
        overallHash = (overallHash * 31) + pointsDetailRowsHash;
        overallHash = (overallHash * 31) + badgesDetailRowsHash;
        overallHash = (overallHash * 31) + badgeDistributionHash;
        return overallHash;
    }

    @Override
    public final String toString() {
        // Output follows declaration order and names each field, e.g.
        // ItemStatsUiState(ready=false, loading=false, taskName=null, ...).
        return "ItemStatsUiState(ready=" + this.ready + ", loading=" + this.loading
                + ", taskName=" + this.taskName + ", checkins=" + this.checkins
                + ", points=" + this.points + ", badges=" + this.badges
                + ", chartPoints=" + this.chartPoints + ", chartLoading=" + this.chartLoading
                + ", pointsDetailRows=" + this.pointsDetailRows + ", badgesDetailRows=" + this.badgesDetailRows
                + ", badgeDistribution=" + this.badgeDistribution + ")";
    }

    // Arguments whose bit is set in mask are replaced by defaults
    public ItemStatsUiState(String taskName, PeriodCounts checkins, PeriodCounts points, PeriodCounts badges, List chartPoints, List pointsDetailRows, List badgesDetailRows, List badgeDistribution, int mask) {
        // ready, loading and chartLoading always start false here, and bit 128 is never read. Bits
        // 4, 8, 16 and 32 give a null name or all-zero counts. Bits 64, 256, 512 and 1024
        // substitute java.util.Collections.EMPTY_LIST for the lists. For example, mask 68 clears the name and the chart
        // points.
        this(false, false,
                (mask & 4) != 0 ? null : taskName,
                (mask & 8) != 0 ? new PeriodCounts(0, 0, 0, 0, 0) : checkins,
                (mask & 16) != 0 ? new PeriodCounts(0, 0, 0, 0, 0) : points,
                (mask & 32) != 0 ? new PeriodCounts(0, 0, 0, 0, 0) : badges,
                (mask & 64) != 0 ? java.util.Collections.EMPTY_LIST : chartPoints,
                false,
                (mask & 256) != 0 ? java.util.Collections.EMPTY_LIST : pointsDetailRows,
                (mask & 512) != 0 ? java.util.Collections.EMPTY_LIST : badgesDetailRows,
                (mask & 1024) != 0 ? java.util.Collections.EMPTY_LIST : badgeDistribution);
    }

    /** The empty state a screen starts from: nothing loaded yet. */
    public ItemStatsUiState() {
        // 0x77C is 4+8+16+32+64+256+512+1024, so every replaceable argument is swapped for its
        // default and the nulls passed here never reach the primary constructor; clearing any of
        // those bits would let a null through.
        this(null, null, null, null, null, null, null, null, 0x77C);
    }
}
