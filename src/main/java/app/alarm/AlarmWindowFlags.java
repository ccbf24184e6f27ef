/*
 * Wraps two activity setters so the full-screen alarm can appear over the lock screen and turn the
 * screen on.
 */
package app.alarm;

import com.ixdarex.dailystarpro2.alarm.AlarmFullScreenActivity;

public abstract class AlarmWindowFlags {
    public static void showOverLockScreen(AlarmFullScreenActivity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void turnScreenOn(AlarmFullScreenActivity activity) {
        activity.setTurnScreenOn(true);
    }
}
