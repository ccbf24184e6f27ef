/*
 * Keeps the repository, an Iterator, two longs and an int across a suspension of updateTaskOrders.
 * k records the result and calls updateTaskOrders again with this object.
 */
package app.checkin;

import java.util.Iterator;

/** Suspension state of SceneRepository.updateTaskOrders. */
public final class SceneIdContinuation extends m2.c_2 {
    public SceneRepository L$0;
    public Iterator L$1;
    public long J$0;
    public long J$1;
    public int I$0;
    public Object result;
    public int label;
    public final SceneRepository repository;

    public SceneIdContinuation(SceneRepository sceneRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = sceneRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateTaskOrders(0L, null, this);
    }
}
