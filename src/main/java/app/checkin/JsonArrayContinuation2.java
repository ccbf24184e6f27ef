/*
 * Holds the suspended state of the task export: the JSONArray being filled, the iterator over the
 * source items, a saved repository and the labelBits state word.
 */
package app.checkin;

import java.util.Iterator;

import org.json.JSONArray;

import coroutine.SuspendContinuation;

/** Saved state of {@link BackupRepository#exportTasks}; resuming re-enters it. */
public final class JsonArrayContinuation2 extends SuspendContinuation {
    public Object result;
    public int labelBits;
    /**
     * Keeping the partly built array here lets entries added before a suspension survive until the
     * export resumes.
     */
    public JSONArray array;
    public BackupRepository savedRepo;
    public Iterator iterator;
    public final BackupRepository repo;

    public JsonArrayContinuation2(BackupRepository repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // Sets the sign bit only, so labelBits 2 becomes 0x80000002.
        labelBits |= Integer.MIN_VALUE;
        return repo.exportTasks(null, this);
    }
}
