/*
 * Saves the repository, three Strings and a long while updateSceneInfo is suspended. When resumed,
 * it records the delivered value and calls updateSceneInfo with itself.
 */
package app.checkin;

/** Suspension state of SceneRepository.updateSceneInfo. */
public final class SceneDayContinuation extends m2.c_2 {
    public SceneRepository L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public long J$0;
    public Object result;
    public int label;
    public final SceneRepository repository;

    public SceneDayContinuation(SceneRepository sceneRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = sceneRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateSceneInfo(0L, 0L, null, null, null, this);
    }
}
