/*
 * Holds the suspended state of ignoring or deleting a check-in: ids, a name, a start and end time,
 * an enabled flag and an untyped saved entity. It also holds the labelBits state word for the
 * repository it re-enters.
 */
package app.checkin;

import coroutine.SuspendContinuation;

/** Saved state of {@link CheckinRepository2#ignoreOrDeleteCheckin}; resuming re-enters it. */
public final class CheckinSaveContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public long id;
    public String name;
    public Object savedEntity;
    public long endTime;
    public long startTime;
    public CheckinRepository2 savedRepo;
    public final CheckinRepository2 repo;
    public boolean enabled;

    public CheckinSaveContinuation(CheckinRepository2 repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // Setting the sign bit leaves the low bits intact, so 3 becomes 0x80000003.
        labelBits |= Integer.MIN_VALUE;
        return repo.ignoreOrDeleteCheckin(0L, 0L, 0L, null, false, null, this);
    }
}
