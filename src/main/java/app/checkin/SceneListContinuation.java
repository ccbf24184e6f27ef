/*
 * Keeps the repository, two Collections, an Iterator and a SceneEntity across a suspension of
 * getTaskScores. On resume it records the delivered value and calls getTaskScores again, passing
 * itself.
 */
package app.checkin;

import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;

import java.util.Collection;
import java.util.Iterator;

/** Suspension state of SceneRepository.getTaskScores. */
public final class SceneListContinuation extends m2.c_2 {
    public SceneRepository L$0;
    public Collection L$1;
    public Iterator L$2;
    public SceneEntity L$3;
    public Collection L$4;
    public Object result;
    public int label;
    public final SceneRepository repository;

    public SceneListContinuation(SceneRepository sceneRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = sceneRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        // Only the sign bit of label is set; its other bits stay the same.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getTaskScores(0L, this);
    }
}
