/*
 * Starts the scene list's two collectors. j keeps the scope it is given. k passes that scope to
 * C2.w_2.k twice, first with CollectSceneStateCoroutine and then with CollectSceneAlertCoroutine,
 * both bound to the same activity. g runs j and k straight away and returns g2.l_2.a.
 */
package app.scene.work;

import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;

public final class SceneListLaunchCoroutine extends m2.h_2 implements t2.p_2 {
    public final SceneListActivity activity;
    /**
     * Held as Object and cast back to C2.t_2 in k; only j assigns it.
     */
    public Object scope;

    public SceneListLaunchCoroutine(SceneListActivity activity, k2.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        SceneListLaunchCoroutine sceneListLaunchCoroutine = (SceneListLaunchCoroutine) j((C2.t_2) scope, (k2.d_2) continuation);
        g2.l_2 unit = g2.l_2.a;
        sceneListLaunchCoroutine.k(unit);
        return unit;
    }

    @Override
    public final k2.d_2 j(Object scope, k2.d_2 continuation) {
        SceneListLaunchCoroutine sceneListLaunchCoroutine = new SceneListLaunchCoroutine(activity, continuation);
        sceneListLaunchCoroutine.scope = scope;
        return sceneListLaunchCoroutine;
    }

    @Override
    public final Object k(Object result) {
        T2.d_2.h0(result);
        C2.t_2 coroutineScope = (C2.t_2) this.scope;
        C2.w_2.k(coroutineScope, null, new CollectSceneStateCoroutine(activity, null), 3);
        C2.w_2.k(coroutineScope, null, new CollectSceneAlertCoroutine(activity, null), 3);
        return g2.l_2.a;
    }
}
