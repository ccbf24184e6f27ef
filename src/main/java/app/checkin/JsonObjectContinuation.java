/*
 * Holds the repository, a JSONObject and a long across a suspension of importTask. Resuming
 * records the delivered value, flags label and calls importTask again.
 */
package app.checkin;

import org.json.JSONException;
import org.json.JSONObject;

/** Suspension state of BackupRepository.importTask. */
public final class JsonObjectContinuation extends m2.c_2 {
    public BackupRepository L$0;
    public JSONObject L$1;
    public long J$0;
    public Object result;
    public int label;
    public final BackupRepository repository;

    public JsonObjectContinuation(BackupRepository backupRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = backupRepository;
    }

    @Override
    public final Object k(Object $result) throws JSONException {
        this.result = $result;
        // This object is passed as importTask's second argument, not its last.
        this.label |= Integer.MIN_VALUE;
        return this.repository.importTask(0L, this, null);
    }
}
