/*
 * Saves the suspended state of the rewards export: the collection being walked, its iterator, a
 * saved repository and the labelBits state word.
 */
package app.checkin;

import java.util.Collection;
import java.util.Iterator;

import coroutine.SuspendContinuation;

/** Saved state of {@link BackupRepository#exportRewards}; resuming re-enters it. */
public final class CollectionIteratorContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    /**
     * The raw Iterator keeps the walk position, so resuming continues with the next element
     * instead of restarting the collection.
     */
    public Iterator iterator;
    public BackupRepository savedRepo;
    public Collection items;
    public final BackupRepository repo;

    public CollectionIteratorContinuation(BackupRepository repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // OR with Integer.MIN_VALUE sets only the sign bit and preserves the low bits.
        labelBits |= Integer.MIN_VALUE;
        return repo.exportRewards(null, this);
    }
}
