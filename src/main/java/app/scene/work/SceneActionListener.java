/*
 * Handles a dialog button press in the scene detail screen, with the action code chosen at
 * construction picking the branch. Action 0 removes every currently selected scene through the
 * view model and then leaves selection mode. Any other action treats the pressed item index as a
 * choice between opening a file picker and reading the clipboard.
 */
package app.scene.work;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;



public final class SceneActionListener implements DialogInterface.OnClickListener {
    public final SceneDetailActivity activity;
    public final int action;

    public SceneActionListener(SceneDetailActivity sceneDetailActivity, int i) {
        this.action = i;
        this.activity = sceneDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.action;
        SceneDetailActivity activity = this.activity;
        switch (i) {
            case 0:
                int i3 = SceneDetailActivity.DEFAULT_FLAGS;
                SceneViewModel2 viewModel = activity.getViewModel();
                // Copies the selection into a new list before exitSelectionMode runs, so the
                // launched coroutine keeps these ids even if the selection set changes afterwards.
                List list = CollectionsKt.toList(activity.selectedIds);
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoveScenesCoroutine(list, viewModel, null));
                activity.exitSelectionMode();
                return;
            default:
                if (which == 0) {
                    // Item 0 starts the document picker with a JSON filter and an any-type filter.
                    // Every other item index falls through to the clipboard path.
                    activity.requestLauncher.launch(new String[]{"application/json", "*/*"});
                } else {
                    int i2 = SceneDetailActivity.DEFAULT_FLAGS;
                    ClipData primaryClip = activity.getSystemService(ClipboardManager.class).getPrimaryClip();
                    // A missing clip, a clip with no items and text that is empty after cleaning
                    // all show the same short toast. Only non-empty text is passed on to
                    // RenameSceneCoroutine in the activity's coroutine scope.
                    if (primaryClip == null) {
                        Toast.makeText(activity, activity.getString(2131886265), 0).show();
                    } else {
                        if (primaryClip.getItemCount() == 0) {
                            Toast.makeText(activity, activity.getString(2131886265), 0).show();
                        } else {
                            CharSequence text = primaryClip.getItemAt(0).coerceToText(activity);
                            String string = text != null ? text.toString() : null;
                            if (string == null) {
                                string = "";
                            }
                            String obj = StringsKt.trim((CharSequence) StringsKt.replace(string, "\ufeff", "", false)).toString();
                            if (obj.length() == 0) {
                                Toast.makeText(activity, activity.getString(2131886265), 0).show();
                            } else {
                                kotlinx.coroutines.BuildersKt.launch(activity.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RenameSceneCoroutine(activity, obj, null));
                            }
                        }
                    }
                }
                return;
        }
    }
}
