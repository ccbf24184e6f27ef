/*
 * Keeps the suspended state of loading a date's tasks with their check-ins: an id, a name, an
 * Android Context and the labelBits state word.
 */
package app.checkin;

import android.content.Context;

import coroutine.SuspendContinuation;

/** Saved state of {@link CheckinRepository2#getTasksWithCheckinsForDate}; resuming re-enters it. */
public final class ContextTaskContinuation extends SuspendContinuation {
    public Object result;
    public long id;
    public int labelBits;
    public String name;
    public Context context;
    public Object result2;
    public final CheckinRepository2 repo;

    public ContextTaskContinuation(CheckinRepository2 repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        // The resumed value goes into result2, not into result; result and result2 are separate
        // fields.
        result2 = data;
        // Only the sign bit changes; the low bits are kept.
        labelBits |= Integer.MIN_VALUE;
        return repo.getTasksWithCheckinsForDate(0L, null, null, this);
    }
}
