/*
 * Saves the SceneStatsRepository, a PreviousPeriods value, an Iterator, a SceneEntity and an int
 * while buildPeriodBriefings is suspended. k stores the delivered value, sets the sign bit of
 * label and calls buildPeriodBriefings again with this object.
 */
package app.checkin;

import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;

import java.util.Iterator;

/** Suspension state of SceneStatsRepository.buildPeriodBriefings. */
public final class SceneIterationContinuation extends m2.c_2 {
    public SceneStatsRepository L$0;
    public PreviousPeriods L$1;
    public Iterator L$2;
    public SceneEntity L$3;
    public int I$0;
    public Object result;
    public int label;
    public final SceneStatsRepository repository;

    public SceneIterationContinuation(SceneStatsRepository sceneStatsRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = sceneStatsRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.buildPeriodBriefings(0L, this);
    }
}
