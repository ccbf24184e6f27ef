/*
 * Holds the text, the counts and an optional chart bitmap from which ShareCardBuilder draws a
 * share card, as final fields set once by the constructor. equals, hashCode and toString each take
 * the 22 fields in the constructor's order. ShareCardBuilder reads the app name, the subtitle, the
 * hero badge, the week counts and labels, the three summary lines, the footer and the chart
 * bitmap.
 */
package app.briefing;

import android.graphics.Bitmap;

public final class ShareCardModel {
    public final String appName;
    /**
     * May be null: ShareCardBuilder then leaves out the chart section, and hashCode counts it as
     * 0. When it is not null, ShareCardBuilder recycles it after saving the card, whether or not
     * the save succeeded.
     */
    public final Bitmap chartBitmap;
    public final int checkinMonth;
    public final int checkinToday;
    public final int checkinTotal;
    public final int checkinWeek;
    public final int badgesToday;
    public final int badgesWeek;
    /**
     * Drawn as wrapped text 48 px below the footer rule, which sits at y 1720 or lower.
     */
    public final String footer;
    /**
     * When this is blank, ShareCardBuilder draws the stats card 400 px tall with no badge row.
     * Otherwise the card is 460 px tall, with this text centred above the stats.
     */
    public final String heroBadge;
    /**
     * The three week labels go under their numbers in the stats columns: check-ins on the left,
     * points in the middle and badges on the right.
     */
    public final String labelWeekBadges;
    public final String labelWeekCheckins;
    public final String labelWeekPoints;
    /**
     * lineToday, lineMonth and lineTotal are drawn in that order as bulleted rows of 78 px each,
     * and blank ones are left out.
     */
    public final String lineMonth;
    public final String lineToday;
    public final String lineTotal;
    public final int pointsMonth;
    public final int pointsToday;
    public final int pointsTotal;
    public final int pointsWeek;
    public final String shareCaption;
    public final String subtitle;

    /**
     * Checks run in constructor order and return false at the first field that differs. The same
     * instance is equal at once, and null or any other type is never equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShareCardModel)) {
            return false;
        }
        ShareCardModel shareCardModel = (ShareCardModel) obj;
        if (!u2.i.a(this.appName, shareCardModel.appName)) {
            return false;
        }
        if (!u2.i.a(this.subtitle, shareCardModel.subtitle)) {
            return false;
        }
        if (!u2.i.a(this.heroBadge, shareCardModel.heroBadge)) {
            return false;
        }
        // The int counts are compared by value; the string and bitmap fields go through u2.i.a.
        if (this.checkinWeek != shareCardModel.checkinWeek) {
            return false;
        }
        if (this.pointsWeek != shareCardModel.pointsWeek) {
            return false;
        }
        if (this.badgesWeek != shareCardModel.badgesWeek) {
            return false;
        }
        if (this.checkinToday != shareCardModel.checkinToday) {
            return false;
        }
        if (this.pointsToday != shareCardModel.pointsToday) {
            return false;
        }
        if (this.badgesToday != shareCardModel.badgesToday) {
            return false;
        }
        if (this.checkinMonth != shareCardModel.checkinMonth) {
            return false;
        }
        if (this.pointsMonth != shareCardModel.pointsMonth) {
            return false;
        }
        if (this.checkinTotal != shareCardModel.checkinTotal) {
            return false;
        }
        if (this.pointsTotal != shareCardModel.pointsTotal) {
            return false;
        }
        if (!u2.i.a(this.labelWeekCheckins, shareCardModel.labelWeekCheckins)) {
            return false;
        }
        if (!u2.i.a(this.labelWeekPoints, shareCardModel.labelWeekPoints)) {
            return false;
        }
        if (!u2.i.a(this.labelWeekBadges, shareCardModel.labelWeekBadges)) {
            return false;
        }
        if (!u2.i.a(this.lineToday, shareCardModel.lineToday)) {
            return false;
        }
        if (!u2.i.a(this.lineMonth, shareCardModel.lineMonth)) {
            return false;
        }
        if (!u2.i.a(this.lineTotal, shareCardModel.lineTotal)) {
            return false;
        }
        if (!u2.i.a(this.footer, shareCardModel.footer)) {
            return false;
        }
        if (!u2.i.a(this.shareCaption, shareCardModel.shareCaption)) {
            return false;
        }
        if (!u2.i.a(this.chartBitmap, shareCardModel.chartBitmap)) {
            return false;
        }
        return true;
    }

    /**
     * appName.hashCode() is called directly, so appName must not be null here. Each int count is
     * folded in as hash * 31 + count, the string fields are chained through HashUtils.combineHash
     * with 31, and the bitmap's hash, or 0 when it is null, is added last.
     */
    @Override
    public final int hashCode() {
        Bitmap bitmap = this.chartBitmap;
        return (bitmap != null ? bitmap.hashCode() : 0) + util.HashUtils.combineHash(this.shareCaption, util.HashUtils.combineHash(this.footer, util.HashUtils.combineHash(this.lineTotal, util.HashUtils.combineHash(this.lineMonth, util.HashUtils.combineHash(this.lineToday, util.HashUtils.combineHash(this.labelWeekBadges, util.HashUtils.combineHash(this.labelWeekPoints, util.HashUtils.combineHash(this.labelWeekCheckins, (((((((((((((((((((util.HashUtils.combineHash(this.heroBadge, util.HashUtils.combineHash(this.subtitle, this.appName.hashCode() * 31, 31), 31) + this.checkinWeek) * 31) + this.pointsWeek) * 31) + this.badgesWeek) * 31) + this.checkinToday) * 31) + this.pointsToday) * 31) + this.badgesToday) * 31) + this.checkinMonth) * 31) + this.pointsMonth) * 31) + this.checkinTotal) * 31) + this.pointsTotal) * 31, 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * The output starts with "Model(" rather than the class name and lists the fields as
     * name=value in constructor order. A null string or bitmap prints as null.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Model(appName=");
        sb.append(this.appName);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", heroBadge=");
        sb.append(this.heroBadge);
        sb.append(", checkinWeek=");
        sb.append(this.checkinWeek);
        sb.append(", pointsWeek=");
        sb.append(this.pointsWeek);
        sb.append(", badgesWeek=");
        sb.append(this.badgesWeek);
        sb.append(", checkinToday=");
        sb.append(this.checkinToday);
        sb.append(", pointsToday=");
        sb.append(this.pointsToday);
        sb.append(", badgesToday=");
        sb.append(this.badgesToday);
        sb.append(", checkinMonth=");
        sb.append(this.checkinMonth);
        sb.append(", pointsMonth=");
        sb.append(this.pointsMonth);
        sb.append(", checkinTotal=");
        sb.append(this.checkinTotal);
        sb.append(", pointsTotal=");
        sb.append(this.pointsTotal);
        sb.append(", labelWeekCheckins=");
        sb.append(this.labelWeekCheckins);
        sb.append(", labelWeekPoints=");
        sb.append(this.labelWeekPoints);
        sb.append(", labelWeekBadges=");
        sb.append(this.labelWeekBadges);
        sb.append(", lineToday=");
        sb.append(this.lineToday);
        sb.append(", lineMonth=");
        sb.append(this.lineMonth);
        sb.append(", lineTotal=");
        sb.append(this.lineTotal);
        sb.append(", footer=");
        sb.append(this.footer);
        sb.append(", shareCaption=");
        sb.append(this.shareCaption);
        sb.append(", chartBitmap=");
        return sb.append(this.chartBitmap).append(")").toString();
    }

    /**
     * References are stored as passed, with no checks. The parameter order is the order that
     * equals, hashCode and toString use.
     */
    public ShareCardModel(String appName, String subtitle, String heroBadge, int checkinWeek, int pointsWeek, int badgesWeek, int checkinToday, int pointsToday, int badgesToday, int checkinMonth, int pointsMonth, int checkinTotal, int pointsTotal, String labelWeekCheckins, String labelWeekPoints, String labelWeekBadges, String lineToday, String lineMonth, String lineTotal, String footer, String shareCaption, Bitmap chartBitmap) {
        this.appName = appName;
        this.subtitle = subtitle;
        this.heroBadge = heroBadge;
        this.checkinWeek = checkinWeek;
        this.pointsWeek = pointsWeek;
        this.badgesWeek = badgesWeek;
        this.checkinToday = checkinToday;
        this.pointsToday = pointsToday;
        this.badgesToday = badgesToday;
        this.checkinMonth = checkinMonth;
        this.pointsMonth = pointsMonth;
        this.checkinTotal = checkinTotal;
        this.pointsTotal = pointsTotal;
        this.labelWeekCheckins = labelWeekCheckins;
        this.labelWeekPoints = labelWeekPoints;
        this.labelWeekBadges = labelWeekBadges;
        this.lineToday = lineToday;
        this.lineMonth = lineMonth;
        this.lineTotal = lineTotal;
        this.footer = footer;
        this.shareCaption = shareCaption;
        this.chartBitmap = chartBitmap;
    }
}
