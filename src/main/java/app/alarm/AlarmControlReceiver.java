package app.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdarex.dailystarpro2.alarm.AlarmFullScreenActivity;

/**
 * Kind picks how target is used. 0 finishes the alarm activity on the close action, 1 passes the
 * intent on; other kinds belong to library receivers. Target must match the kind or the cast throws.
 */
public final class AlarmControlReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public AlarmControlReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                // A null intent or any other action leaves the activity open.
                if (u2.i.a(intent != null ? intent.getAction() : null,
                        "com.ixdarex.dailystarpro2.CLOSE_FULL_SCREEN_ALARM_UI")) {
                    ((AlarmFullScreenActivity) this.target).finish();
                }
                return;
            case 1:
                u2.i.e("context", context);
                u2.i.e("intent", intent);
                ((androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker) this.target).onBroadcastReceive(context, intent);
                return;
            default:
                // A library receiver's kind; the library registers its own.
                return;
        }
    }
}
