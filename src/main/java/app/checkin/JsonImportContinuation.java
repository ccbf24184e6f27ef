/*
 * Stores the suspended state of importing a backup JSON document: the JSONArray being read, the
 * loop index, size and count, an id and a saved repository.
 */
package app.checkin;

import org.json.JSONArray;

import coroutine.SuspendContinuation;

/** Saved state of {@link BackupRepository#importBackupJson}; resuming re-enters it. */
public final class JsonImportContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public long id;
    public final BackupRepository repo;
    public JSONArray array;
    /**
     * index and size together record how far the array walk got, so resuming continues at index
     * instead of the start.
     */
    public int index;
    public int size;
    public int count;
    public BackupRepository savedRepo;

    public JsonImportContinuation(BackupRepository repo,
                          SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // Only the sign bit is set; the low bits are unchanged.
        labelBits |= Integer.MIN_VALUE;
        return repo.importBackupJson(null, this);
    }
}
