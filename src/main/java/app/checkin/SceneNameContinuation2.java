/*
 * Stores the suspended state of updating a check-in note: the name string, a saved repository and
 * the labelBits state word.
 */
package app.checkin;

import coroutine.SuspendContinuation;

/** Saved state of {@link CheckinRepository2#updateCheckinNote}; resuming re-enters it. */
public final class SceneNameContinuation2 extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public CheckinRepository2 savedRepo;
    public final CheckinRepository2 repo;
    public String name;

    public SceneNameContinuation2(CheckinRepository2 repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // Only the sign bit is set, so labelBits 2 becomes 0x80000002.
        labelBits |= Integer.MIN_VALUE;
        return repo.updateCheckinNote(0L, null, this);
    }
}
