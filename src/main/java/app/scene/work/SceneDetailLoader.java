package app.scene.work;

import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;

/**
 * Keeps the activity and scene id so that a(), which takes no arguments, can start the export
 * coroutine for that scene.
 */
public final class SceneDetailLoader implements t2.a_2 {
    public final SceneDetailActivity activity;
    public final long sceneId;

    public SceneDetailLoader(SceneDetailActivity activity, long sceneId) {
        this.activity = activity;
        this.sceneId = sceneId;
    }

    @Override
    public final Object a() {
        SceneDetailActivity sceneDetailActivity = this.activity;
        C2.w_2.k(sceneDetailActivity.coroutineScope, null, new SceneExportCoroutine(sceneDetailActivity, this.sceneId, null), 3);
        return g2.l_2.a;
    }
}
