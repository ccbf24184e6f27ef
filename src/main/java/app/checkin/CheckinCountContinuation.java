/*
 * Keeps the suspended state of the scene task export between suspensions: the last resumed value,
 * the labelBits state word and a saved repository copy.
 */
package app.checkin;

import coroutine.SuspendContinuation;

/** Saved state of {@link BackupRepository#exportTasksForScene}; resuming re-enters it. */
public final class CheckinCountContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public BackupRepository savedRepo;
    public final BackupRepository repo;

    public CheckinCountContinuation(BackupRepository repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so labelBits 1
        // becomes 0x80000001.
        labelBits |= Integer.MIN_VALUE;
        return repo.exportTasksForScene(0L, this);
    }
}
