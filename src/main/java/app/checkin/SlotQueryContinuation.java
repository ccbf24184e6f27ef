/*
 * Keeps the suspended state of granting rewards: a day index, a start and end time, a count, a
 * saved repository and the labelBits state word.
 */
package app.checkin;

import coroutine.SuspendContinuation;

/** Saved state of {@link CheckinRepository2#grantRewards}; resuming re-enters it. */
public final class SlotQueryContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public CheckinRepository2 savedRepo;
    public int dayIndex;
    public long startTime;
    public long endTime;
    public int count;
    public final CheckinRepository2 repo;

    public SlotQueryContinuation(CheckinRepository2 repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // Sets only the sign bit, so labelBits 3 becomes 0x80000003.
        labelBits |= Integer.MIN_VALUE;
        return repo.grantRewards(0L, 0L, 0, 0, this);
    }
}
