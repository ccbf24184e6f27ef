/*
 * Immutable value of five ints: days past, points and badges after discount, and the original
 * points and badges. equals, hashCode and toString all cover the five fields in the same order, so
 * two previews with the same numbers act as equal keys.
 */
package app.home;

public final class MakeupCheckinPreview {
    public final int badgesAfterDiscount;
    public final int daysPast;
    public final int originalBadges;
    public final int originalPoints;
    public final int pointsAfterDiscount;

    public MakeupCheckinPreview(int daysPast, int pointsAfterDiscount, int badgesAfterDiscount, int originalPoints, int originalBadges) {
        this.daysPast = daysPast;
        this.pointsAfterDiscount = pointsAfterDiscount;
        this.badgesAfterDiscount = badgesAfterDiscount;
        this.originalPoints = originalPoints;
        this.originalBadges = originalBadges;
    }

    /**
     * True for the same instance, or for another MakeupCheckinPreview whose five ints all match.
     * Any other type, including null, gives false.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MakeupCheckinPreview) {
                MakeupCheckinPreview makeupCheckinPreview = (MakeupCheckinPreview) obj;
                if (this.daysPast == makeupCheckinPreview.daysPast && this.pointsAfterDiscount == makeupCheckinPreview.pointsAfterDiscount && this.badgesAfterDiscount == makeupCheckinPreview.badgesAfterDiscount && this.originalPoints == makeupCheckinPreview.originalPoints && this.originalBadges == makeupCheckinPreview.originalBadges) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order, multiplying by 31 before each addition. For daysPast
     * 2, pointsAfterDiscount 5 and the rest 0: (2*31+5)=67, then 67*31*31*31 = 1995997. Large
     * values wrap silently on overflow.
     */
    public final int hashCode() {
        return (((((((this.daysPast * 31) + this.pointsAfterDiscount) * 31) + this.badgesAfterDiscount) * 31) + this.originalPoints) * 31) + this.originalBadges;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MakeupCheckinPreview(daysPast=");
        sb.append(this.daysPast);
        sb.append(", pointsAfterDiscount=");
        sb.append(this.pointsAfterDiscount);
        sb.append(", badgesAfterDiscount=");
        sb.append(this.badgesAfterDiscount);
        sb.append(", originalPoints=");
        sb.append(this.originalPoints);
        sb.append(", originalBadges=");
        return sb.append(this.originalBadges).append(")").toString();
    }
}
