package app.alarm;

import com.ixdarex.dailystarpro2.alarm.ReminderSyncWorker;

/**
 * Saved state for the ReminderSyncWorker suspend call. k stores the result and re-enters f with
 * this continuation.
 */
public final class ReminderSyncContinuation extends m2.c_2 {
    public Object result;
    public int label;
    public final ReminderSyncWorker worker;

    public ReminderSyncContinuation(ReminderSyncWorker reminderSyncWorker, m2.c_2 continuation) {
        super(continuation);
        this.worker = reminderSyncWorker;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // High bit marks a resumed call so the suspend function continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.worker.f(this);
    }
}
