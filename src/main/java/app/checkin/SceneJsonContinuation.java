/*
 * Keeps the suspended state of exporting scenes together with their tasks: the JSONArray being
 * built, the iterator over scenes, the current SceneEntity, a long index and a saved repository.
 */
package app.checkin;

import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;

import java.util.Iterator;

import org.json.JSONArray;

import coroutine.SuspendContinuation;

/** Saved state of {@link BackupRepository#exportScenesWithTasks}; resuming re-enters it. */
public final class SceneJsonContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public long index;
    public BackupRepository savedRepo;
    public JSONArray array;
    public final BackupRepository repo;
    public Iterator iterator;
    /**
     * The scene being exported when the suspension happened, kept so its tasks can be attached
     * once the method resumes.
     */
    public SceneEntity scene;

    public SceneJsonContinuation(BackupRepository repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // Only the sign bit is set; the low bits stay.
        labelBits |= Integer.MIN_VALUE;
        return repo.exportScenesWithTasks(null, this);
    }
}
