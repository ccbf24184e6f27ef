/*
 * Receives the URI picked by a document contract and starts an import coroutine on the activity's
 * coroutine scope. The action code chooses which of two import paths runs. A null URI, which the
 * picker returns when nothing is chosen, starts nothing.
 */
package app.scene.work;

import android.net.Uri;

import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;

import androidx.activity.result.ActivityResultCallback;
import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function1;

public final class SceneUriCallback implements ActivityResultCallback {
    public final SceneDetailActivity activity;
    public final int action;

    public SceneUriCallback(SceneDetailActivity sceneDetailActivity, int i) {
        this.action = i;
        this.activity = sceneDetailActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Uri uri;
        int i = this.action;
        SceneDetailActivity activity = this.activity;
        switch (i) {
            case 0:
                Uri uri2 = (Uri) obj;
                kotlin.jvm.functions.Function1 continuation = activity.pendingSelection;
                SceneDetailFactory sceneDetailFactory = activity.pendingFactory;
                // The pending state is cleared before the check. A cancelled pick therefore also
                // drops it, and a later result cannot reuse a stale selection or factory.
                activity.pendingSelection = null;
                activity.pendingFactory = null;
                // Both the URI and the pending selection are required. The factory is passed on as
                // read and may be null.
                if (uri2 != null && continuation != null) {
                    kotlinx.coroutines.BuildersKt.launch(activity.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SceneImportFlowCoroutine(activity, sceneDetailFactory, continuation, uri2, null));
                    return;
                }
                return;
            default:
                uri = (Uri) obj;
                if (uri == null) {
                    int i2 = SceneDetailActivity.DEFAULT_FLAGS;
                    return;
                } else {
                    kotlinx.coroutines.BuildersKt.launch(activity.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SceneImportCoroutine(activity, uri, null));
                    return;
                }
        }
    }
}
