/*
 * Keeps the SceneRepository and a long while clearScene is suspended. When resumed, it records the
 * result and calls clearScene again with itself.
 */
package app.checkin;

/** Suspension state of SceneRepository.clearScene. */
public final class SceneTimeContinuation extends m2.c_2 {
    public SceneRepository L$0;
    public long J$0;
    public Object result;
    public int label;
    public final SceneRepository repository;

    public SceneTimeContinuation(SceneRepository sceneRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = sceneRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.clearScene(0L, 0L, this);
    }
}
