/*
 * Takes a suggested file name, stores a SceneLoadFlowCoroutine for the held sceneId as the
 * activity's pending job, and opens the JSON picker with that name.
 */
package app.scene.work;

import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;

public final class SceneDetailFunctionHandler implements kotlin.jvm.functions.Function1 {
    public final SceneDetailActivity activity;
    public final long sceneId;

    public SceneDetailFunctionHandler(SceneDetailActivity activity, long sceneId) {
        this.activity = activity;
        this.sceneId = sceneId;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument fails this cast with a ClassCastException before any activity
        // state changes.
        String fn = (String) obj;
        SceneDetailActivity sceneDetailActivity = this.activity;
        int i = SceneDetailActivity.DEFAULT_FLAGS;
        u2.i.e("fn", fn);
        // Remember the pending job, then open the picker with the suggested file name
        sceneDetailActivity.pendingSelection = new SceneLoadFlowCoroutine(sceneDetailActivity, this.sceneId, null);
        sceneDetailActivity.pendingFactory = null;
        sceneDetailActivity.jsonPickerLauncher.launch(fn);
        return kotlin.Unit.INSTANCE;
    }
}
