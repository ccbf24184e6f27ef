/*
 * The delete confirmation launches one WarmUpDatabaseCoroutine per selected id in the view model
 * scope. It then leaves selection mode and asks the view model to refresh, without waiting for
 * those coroutines. The import choice either opens the document picker, or reads the first
 * clipboard item as text. Clipboard text has its BOM characters removed and is passed through
 * B2.f_2.j1, and only a non-empty result is handed to a ScenesPersistCoroutine in the activity's
 * lifecycle scope.
 */
package app.scene.work;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;

import java.util.Iterator;

/**
 * DialogInterface.OnClickListener for the scene list dialogs.
 * Modes:
 *   0 = delete confirm
 *   other = import source choice (file or clipboard)
 */
public final class SceneListDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SceneListActivity activity;

    public SceneListDialogClickListener(SceneListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // Delete confirm
                SceneListActivity a = activity;
                Iterator<Long> iter = a.selectedIds.iterator();
                while (iter.hasNext()) {
                    // Each coroutine gets its id as a long at launch, so later changes to
                    // selectedIds don't affect the ones already launched.
                    long sceneId = iter.next().longValue();
                    SceneViewModel vm = a.getViewModel();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new WarmUpDatabaseCoroutine(vm, sceneId, null));
                }
                a.exitSelectionMode();
                a.getViewModel().refresh();
                return;
            }
            default: {
                // Import source: which==0 -> file, otherwise clipboard
                if (which == 0) {
                    activity.openFileLauncher.launch(new String[]{"application/json", "*/*"});
                } else {
                    SceneListActivity a = activity;
                    int defaultSelection = SceneListActivity.DEFAULT_SELECTION;
                    ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
                    ClipData clipData = clipboard.getPrimaryClip();
                    String rawText;
                    // A missing clip and a clip with no items show the same toast as text that is
                    // empty after cleaning.
                    if (clipData == null || clipData.getItemCount() == 0) {
                        // No clipboard content
                        Toast.makeText(a, a.getString(2131886265), 0).show();
                        return;
                    }
                    // coerceToText turns non-text items such as URIs or intents into text; a null
                    // result is treated as an empty string.
                    CharSequence text = clipData.getItemAt(0).coerceToText(a);
                    rawText = (text != null) ? text.toString() : "";
                    // Strip BOM and whitespace
                    String cleaned = kotlin.text.StringsKt.replace(rawText, "\ufeff", "", false);
                    String trimmed = B2.f_2.j1(cleaned).toString();
                    if (trimmed.length() == 0) {
                        Toast.makeText(a, a.getString(2131886265), 0).show();
                        return;
                    }
                    // The lifecycle scope ties the persist work to the activity, so it is
                    // cancelled if the activity is destroyed.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(a), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new ScenesPersistCoroutine(a, trimmed, null));
                }
                return;
            }
        }
    }
}
