/*
 * Stand-in, for now: the first-commit src/main/java/app/alarm/AlarmScheduler.java joins the build
 * with the alarm issue. The main screen's resume step calls these two members for each ringing
 * slot; this copy cancels nothing, as no alarm can be scheduled before that issue lands. Delete
 * this file when that one joins.
 */
package app.alarm;

import android.content.Context;

public final class AlarmScheduler {
    public static boolean initialized;

    public static void cancelPendingRings(Context context, String slotKey) {
    }

    public static void cancelNotification(Context context, String slotKey) {
    }
}
