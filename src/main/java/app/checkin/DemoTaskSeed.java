/*
 * Immutable seed for one preset task, made of a name resource id, an icon, an execution time, a
 * badge count and a badge id, and compared by those five fields.
 */
package app.checkin;

/** 预设的默认日程，每条固定 10 积分 */
public final class DemoTaskSeed {
    public final int nameRes;
    public final String icon;
    public final String executeTime;
    public final int addBadges;
    public final String badgeId;

    /**
     * No null checks are made. equals and hashCode dereference icon, executeTime and badgeId, so a
     * null in any of them makes those methods throw.
     */
    public DemoTaskSeed(int nameRes, String icon, String executeTime, int addBadges, String badgeId) {
        this.nameRes = nameRes;
        this.icon = icon;
        this.executeTime = executeTime;
        this.addBadges = addBadges;
        this.badgeId = badgeId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DemoTaskSeed) {
                DemoTaskSeed seed = (DemoTaskSeed) o;
                // Points are not compared, because the class has no field for them.
                if (nameRes == seed.nameRes && icon.equals(seed.icon) && executeTime.equals(seed.executeTime)
                        && addBadges == seed.addBadges && badgeId.equals(seed.badgeId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = nameRes * 31;
        int e = (icon.hashCode() + i) * 31;
        // 10 is the fixed addPoints value
        int i1 = (((executeTime.hashCode() + e) * 31 + 10) * 31 + addBadges) * 31;
        return badgeId.hashCode() + i1;
    }

    @Override
    public final String toString() {
        // "addPoints=10" is written literally between executeTime and addBadges; no field supplies
        // it.
        return new StringBuilder("DemoTaskSeed(nameRes=").append(nameRes).append(", icon=").append(icon)
                .append(", executeTime=").append(executeTime).append(", addPoints=10, addBadges=").append(addBadges)
                .append(", badgeId=").append(badgeId).append(")").toString();
    }
}
