/*
 * Handles activity results for the scene list screen, chosen by mode. Mode 0 pairs the returned
 * Uri with the activity's pendingSelection and exportNameProvider fields and runs
 * ImportSceneFromUriCoroutine. Mode 1 runs ImportSceneFileCoroutine on the picked Uri. Any other
 * mode refreshes the view model when a launched screen returns RESULT_OK. Both coroutine modes run
 * in the activity's lifecycle scope.
 */
package app.scene.work;

import android.net.Uri;

import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;

public final class ScenePickerResultHandler implements androidx.activity.result.ActivityResultCallback {
    public final int mode;
    public final SceneListActivity activity;

    public ScenePickerResultHandler(SceneListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onActivityResult(Object result) {
        SceneListActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // Uri result: runs the pending action, then clears it
                Uri uri = (Uri) result;
                SceneListActivity a = this.activity;
                kotlin.jvm.functions.Function1 pending = a.pendingSelection;
                SceneListActions nameProvider = a.exportNameProvider;
                // Both fields are cleared before the null checks. A cancelled pick with a null Uri
                // therefore also drops the pending action, and no later result can reuse it.
                a.pendingSelection = null;
                a.exportNameProvider = null;
                // Work starts only with both a Uri and a pending action. nameProvider may be null
                // and is passed along as it is.
                if (uri != null && pending != null) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(a), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new ImportSceneFromUriCoroutine(a, nameProvider, pending, uri, null));
                }
                return;
            }
            case 1: {
                // Uri result: reads scenes from the picked file
                Uri uri = (Uri) result;
                int defaultSelection = SceneListActivity.DEFAULT_SELECTION;
                // A null Uri means nothing was picked, and the result is ignored.
                if (uri != null) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new ImportSceneFileCoroutine(activity, uri, null));
                }
                return;
            }
            default: {
                // Activity result: reloads the list on RESULT_OK
                androidx.activity.result.ActivityResult ar = (androidx.activity.result.ActivityResult) result;
                int defaultSelection = SceneListActivity.DEFAULT_SELECTION;
                u2.i.e("result", ar);
                // -1 is Activity.RESULT_OK; any other result code leaves the list as it is.
                if (ar.getResultCode() == -1) {
                    activity.getViewModel().refresh();
                }
                return;
            }
        }
    }
}
