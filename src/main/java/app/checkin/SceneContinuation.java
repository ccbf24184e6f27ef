/*
 * Holds the SceneRepository, a SceneEntity and a long across a suspension of removeRewardItem. On
 * resume it records the result, flags label and calls removeRewardItem again with itself.
 */
package app.checkin;

import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;

/** Suspension state of SceneRepository.removeRewardItem. */
public final class SceneContinuation extends m2.c_2 {
    public SceneRepository L$0;
    public SceneEntity L$1;
    public long J$0;
    public Object result;
    public int label;
    public final SceneRepository repository;

    public SceneContinuation(SceneRepository sceneRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = sceneRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.removeRewardItem(0L, 0L, this);
    }
}
