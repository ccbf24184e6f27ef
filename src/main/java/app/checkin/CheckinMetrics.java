/*
 * Immutable trio of check-in, point and badge counts, with equality over all three.
 */
package app.checkin;

public final class CheckinMetrics {
    public final int checkins;
    public final int points;
    public final int badges;

    public CheckinMetrics(int checkins, int points, int badges) {
        this.checkins = checkins;
        this.points = points;
        this.badges = badges;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckinMetrics)) {
            return false;
        }
        CheckinMetrics checkinMetrics = (CheckinMetrics) other;
        return this.checkins == checkinMetrics.checkins && this.points == checkinMetrics.points && this.badges == checkinMetrics.badges;
    }

    @Override
    public final int hashCode() {
        // For example, checkins 3, points 40 and badges 1 give (3*31+40)*31+1 = 4124.
        return (this.checkins * 31 + this.points) * 31 + this.badges;
    }

    @Override
    public final String toString() {
        // The text begins with "Metrics", not the full class name.
        return "Metrics(checkins=" + this.checkins + ", points=" + this.points + ", badges=" + this.badges + ")";
    }
}
