/*
 * Saves an Object, two Strings, a K2.a_2 value and a long across a suspension of getOrCreateScene.
 * On resume it stores the result and calls getOrCreateScene with this object.
 */
package app.checkin;

/** Suspension state of SceneRepository.getOrCreateScene. */
public final class SceneNameDateContinuation extends m2.c_2 {
    public Object L$0;
    public String L$1;
    public String L$2;
    public K2.a_2 L$3;
    public long J$0;
    public Object result;
    public int label;
    public final SceneRepository repository;

    public SceneNameDateContinuation(SceneRepository sceneRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = sceneRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getOrCreateScene(0L, null, null, this);
    }
}
