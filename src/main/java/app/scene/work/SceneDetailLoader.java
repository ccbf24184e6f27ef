/*
 * Starts SceneExportCoroutine for the held sceneId in the activity's coroutineScope, with an empty
 * extra context and default start, and returns Unit at once without waiting for the coroutine.
 */
package app.scene.work;

import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;

public final class SceneDetailLoader implements kotlin.jvm.functions.Function0 {
    public final SceneDetailActivity activity;
    public final long sceneId;

    public SceneDetailLoader(SceneDetailActivity activity, long sceneId) {
        this.activity = activity;
        this.sceneId = sceneId;
    }

    @Override
    public final Object invoke() {
        SceneDetailActivity sceneDetailActivity = this.activity;
        // The Job returned by launch is discarded.
        kotlinx.coroutines.BuildersKt.launch(sceneDetailActivity.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SceneExportCoroutine(sceneDetailActivity, this.sceneId, null));
        return kotlin.Unit.INSTANCE;
    }
}
