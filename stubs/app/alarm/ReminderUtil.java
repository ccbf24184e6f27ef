/*
 * Stand-in, for now: the first-commit src/main/java/app/alarm/ReminderUtil.kt joins the build with
 * the alarm issue. Switching the active scene asks it to reschedule reminders; nothing is
 * scheduled before that issue lands. Delete this file when that one joins.
 */
package app.alarm;

import android.content.Context;

public final class ReminderUtil {
    public static final ReminderUtil INSTANCE = new ReminderUtil();

    public static void refreshReminders(Context context, Object database) {
    }
}
