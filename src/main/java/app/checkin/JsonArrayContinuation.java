/*
 * Saves the repository, a JSONArray, a long and three ints while
 * BackupRepository.importBackupEntries is suspended. On resume it stores the delivered value and
 * calls that method again with itself.
 */
package app.checkin;

import org.json.JSONArray;

/** Suspension state of BackupRepository.importBackupEntries. */
public final class JsonArrayContinuation extends m2.c_2 {
    public BackupRepository L$0;
    public JSONArray L$1;
    public long J$0;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;
    public final BackupRepository repository;

    public JsonArrayContinuation(BackupRepository backupRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = backupRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        // Only the sign bit of label is set; its lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.repository.importBackupEntries(0L, null, this);
    }
}
