/*
 * Carries the suspended state of revoking a check-in: the checkin and task ids, the
 * CheckinLogEntity being handled, a saved repository and the labelBits state word. The target
 * repository is fixed at construction.
 */
package app.checkin;

import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;

import coroutine.SuspendContinuation;

/** Saved state of {@link CheckinRepository2#revokeCheckin}; resuming re-enters it. */
public final class CheckinLogContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public long checkinId;
    public long taskId;
    public CheckinRepository2 savedRepo;
    public CheckinLogEntity entry;
    public final CheckinRepository2 repo;

    public CheckinLogContinuation(CheckinRepository2 repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        // The resumed value is stored before re-entry so that revokeCheckin can read it from this
        // object.
        result = data;
        // Only the sign bit is set; the low bits keep whatever state they held.
        labelBits |= Integer.MIN_VALUE;
        return repo.revokeCheckin(0L, 0L, this);
    }
}
