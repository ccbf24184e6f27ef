/*
 * Stores two Object references, two Strings, a K2.a_2 value and two longs while
 * SceneRepository.saveScene is suspended. On resume it records the result and calls saveScene
 * again with itself.
 */
package app.checkin;

/** Suspension state of SceneRepository.saveScene. */
public final class RewardQueryContinuation extends m2.c_2 {
    public Object L$0;
    public Object L$1;
    public String L$2;
    public String L$3;
    public K2.a_2 L$4;
    public long J$0;
    public long J$1;
    public Object result;
    public int label;
    public final SceneRepository repository;

    public RewardQueryContinuation(SceneRepository sceneRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = sceneRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        // Sets the sign bit only; label's lower bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveScene(0L, null, null, null, this);
    }
}
