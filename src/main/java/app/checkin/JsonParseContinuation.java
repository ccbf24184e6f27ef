/*
 * Saves the suspended state of importing a scene: name, id, value and tag strings, a loop index
 * and count, a saved repository and the labelBits state word.
 */
package app.checkin;

import org.json.JSONException;

import coroutine.SuspendContinuation;

/** Saved state of {@link BackupRepository#importScene}; resuming re-enters it. */
public final class JsonParseContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public String name;
    public long id;
    public final BackupRepository repo;
    public String value;
    public int index;
    public int count;
    public BackupRepository savedRepo;
    public Object payload;
    public String tag;

    public JsonParseContinuation(BackupRepository repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) throws JSONException {
        // The resumed value is kept in payload rather than in result.
        payload = data;
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the low bits.
        labelBits |= Integer.MIN_VALUE;
        return repo.importScene(0L, this, null);
    }
}
