package app.alarm;

import android.content.Context;

/**
 * Saved state for a suspend call into AlarmTaskRunner.execute. context and result are kept across
 * the suspension.
 */
public final class ResumeContinuation extends m2.c_2 {
    public Context context;
    public Object result;
    public int label;
    public final AlarmTaskRunner owner;

    public ResumeContinuation(AlarmTaskRunner owner, m2.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object k(Object obj) {
        // Holds the awaited step's result for execute to read when it resumes.
        this.result = obj;
        // High bit marks a resumed call so the suspend function continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
