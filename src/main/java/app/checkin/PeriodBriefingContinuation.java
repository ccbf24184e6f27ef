/*
 * Keeps two Object references, a String, a PeriodBriefingDao, a long and three ints while
 * SceneStatsRepository.ensureBriefing is suspended. When resumed, it records the result and calls
 * ensureBriefing again, passing itself last.
 */
package app.checkin;

import com.ixdarex.dailystarpro2.data.local.db.dao.PeriodBriefingDao;

/** Suspension state of SceneStatsRepository.ensureBriefing. */
public final class PeriodBriefingContinuation extends m2.c_2 {
    public Object L$0;
    public String L$1;
    public Object L$2;
    public PeriodBriefingDao L$3;
    public long J$0;
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public int label;
    public final SceneStatsRepository repository;

    public PeriodBriefingContinuation(SceneStatsRepository sceneStatsRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = sceneStatsRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        // Sets the sign bit of label and leaves its lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.repository.ensureBriefing(0L, null, null, 0, 0, 0, this);
    }
}
