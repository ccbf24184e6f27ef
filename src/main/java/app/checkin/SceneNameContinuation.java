/*
 * Holds an Object, a String, a K2.a_2 value and a long while getOrCreateFitnessScene is suspended.
 * Resuming records the result and calls that method again with itself.
 */
package app.checkin;

/** Suspension state of SceneRepository.getOrCreateFitnessScene. */
public final class SceneNameContinuation extends m2.c_2 {
    public Object L$0;
    public String L$1;
    public K2.a_2 L$2;
    public long J$0;
    public Object result;
    public int label;
    public final SceneRepository repository;

    public SceneNameContinuation(SceneRepository sceneRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = sceneRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getOrCreateFitnessScene(0L, null, this);
    }
}
