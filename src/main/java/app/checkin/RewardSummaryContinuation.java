/*
 * Holds four Object references, three longs and an int for a suspended saveSceneProgress call.
 * Once a result is delivered, it calls that method again with itself.
 */
package app.checkin;

/** Suspension state of SceneRepository.saveSceneProgress. */
public final class RewardSummaryContinuation extends m2.c_2 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public long J$0;
    public long J$1;
    public long J$2;
    public int I$0;
    public Object result;
    public int label;
    public final SceneRepository repository;

    public RewardSummaryContinuation(SceneRepository sceneRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = sceneRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        // Marks label by setting its sign bit and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveSceneProgress(0L, null, null, null, this);
    }
}
