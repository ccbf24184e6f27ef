/*
 * Holds a long, two ints and a StatsDao across a suspension of
 * SceneStatsRepository.loadPeriodStats. On resume it stores the result, sets the sign bit of label
 * and calls loadPeriodStats again with itself.
 */
package app.checkin;

import com.ixdarex.dailystarpro2.data.local.db.dao.StatsDao;

/** Suspension state of SceneStatsRepository.loadPeriodStats. */
public final class StatsContinuation extends m2.c_2 {
    public long J$0;
    public int I$0;
    public int I$1;
    public StatsDao L$0;
    public Object result;
    public int label;
    public final SceneStatsRepository repository;

    public StatsContinuation(SceneStatsRepository sceneStatsRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = sceneStatsRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadPeriodStats(0L, null, 0, 0, 0, this);
    }
}
