/*
 * Saves the suspended state of updating statistics: a name, a start and end time, six int day
 * values, a saved repository and the labelBits state word.
 */
package app.checkin;

import coroutine.SuspendContinuation;

/** Saved state of {@link CheckinRepository2#updateStats}; resuming re-enters it. */
public final class ScheduleRebuildContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public String name;
    public CheckinRepository2 savedRepo;
    public final CheckinRepository2 repo;
    public long startTime;
    public long endTime;
    /**
     * The six day ints are kept so they still hold their values after the method resumes.
     */
    public int dayA;
    public int dayB;
    public int dayC;
    public int dayD;
    public int dayE;
    public int dayF;

    public ScheduleRebuildContinuation(CheckinRepository2 repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // OR with Integer.MIN_VALUE sets only the sign bit and preserves the low bits.
        labelBits |= Integer.MIN_VALUE;
        return repo.updateStats(0L, null, 0, 0, 0, this);
    }
}
