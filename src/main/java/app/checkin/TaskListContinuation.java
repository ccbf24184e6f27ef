/*
 * Saves the suspended state of importing rewards: the list being walked, an id, a loop index,
 * size, offset and count, a saved repository and the labelBits state word.
 */
package app.checkin;

import java.util.List;

import coroutine.SuspendContinuation;

/** Saved state of {@link BackupRepository#importRewards}; resuming re-enters it. */
public final class TaskListContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public List list;
    public BackupRepository savedRepo;
    public final BackupRepository repo;
    public long id;
    /**
     * index and size record how far the list walk got, so resuming continues at index instead of
     * the start.
     */
    public int index;
    public int size;
    public int offset;
    public int count;

    public TaskListContinuation(BackupRepository repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // Only the sign bit is set; the low bits stay.
        labelBits |= Integer.MIN_VALUE;
        return repo.importRewards(null, this);
    }
}
