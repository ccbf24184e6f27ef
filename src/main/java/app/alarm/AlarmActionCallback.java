/*
 * Mode 0 sends the click action, 1 the snooze action and anything else the stop action, each
 * through the activity's sendAlarmBroadcast. finish() follows the broadcast in every branch, so
 * the screen closes only after the action has gone out.
 */
package app.alarm;

import com.ixdarex.dailystarpro2.alarm.AlarmFullScreenActivity;

/**
 * Button callback of the full-screen alarm: sends the action picked by the mode, then closes the screen.
 */
public final class AlarmActionCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    public final AlarmFullScreenActivity activity;

    public AlarmActionCallback(AlarmFullScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.mode) {
            case 0:
                this.activity.sendAlarmBroadcast("com.ixdarex.dailystarpro2.ALARM_CLICK");
                this.activity.finish();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.activity.sendAlarmBroadcast("com.ixdarex.dailystarpro2.ALARM_SNOOZE");
                this.activity.finish();
                return kotlin.Unit.INSTANCE;
            // Any mode other than 0 or 1, negatives included, lands here, so an unexpected mode
            // stops the alarm rather than snoozing it.
            default:
                this.activity.sendAlarmBroadcast("com.ixdarex.dailystarpro2.ALARM_STOP");
                this.activity.finish();
                return kotlin.Unit.INSTANCE;
        }
    }
}
