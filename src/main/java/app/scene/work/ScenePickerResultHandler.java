package app.scene.work;

import android.net.Uri;

import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;

public final class ScenePickerResultHandler implements d.b_2 {
    public final int mode;
    public final SceneListActivity activity;

    public ScenePickerResultHandler(SceneListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void b(Object result) {
        SceneListActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // Uri result: runs the pending action, then clears it
                Uri uri = (Uri) result;
                SceneListActivity a = this.activity;
                m2.h_2 pending = a.pendingSelection;
                SceneListActions nameProvider = a.exportNameProvider;
                // Both fields are cleared before uri is checked, so a cancelled pick with a null
                // uri also drops the pending action.
                a.pendingSelection = null;
                a.exportNameProvider = null;
                // The import needs both a uri and a pending callback, while a null
                // exportNameProvider is passed on as it is.
                if (uri != null && pending != null) {
                    C2.w_2.k(androidx.lifecycle.W_2.f(a), null,
                            new ImportSceneFromUriCoroutine(a, nameProvider, (t2.l_2) pending, uri, null), 3);
                }
                return;
            }
            case 1: {
                // Uri result: reads scenes from the picked file
                Uri uri = (Uri) result;
                int defaultSelection = SceneListActivity.DEFAULT_SELECTION;
                // A null uri, as from a cancelled picker, does nothing.
                if (uri != null) {
                    C2.w_2.k(androidx.lifecycle.W_2.f(activity), null,
                            new ImportSceneFileCoroutine(activity, uri, null), 3);
                }
                return;
            }
            default: {
                // Activity result: reloads the list on RESULT_OK
                d.a_2 ar = (d.a_2) result;
                int defaultSelection = SceneListActivity.DEFAULT_SELECTION;
                u2.i.e("result", ar);
                // -1 equals Activity.RESULT_OK, so any other result code leaves the list as it
                // was.
                if (ar.i_2 == -1) {
                    activity.getViewModel().refresh();
                }
                return;
            }
        }
    }
}
