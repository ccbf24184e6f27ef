/*
 * Both bulk actions, export and delete, read the activity's shared selectedIds set, and when it is
 * empty they show a short toast instead of acting. Export builds a timestamped .json file name and
 * passes it to CharUtils.launchExport with two callbacks, each holding the same list copy of the
 * ids. Delete only asks for confirmation and leaves the deletion to SceneListDialogClickListener
 * mode 0. Adding a scene goes through pickFileLauncher, the same launcher the list callback uses
 * for editing.
 */
package app.scene.work;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.rewards.ActivityCallback;
import app.rewards.ExportCallback;
import app.ui.binding.DetailCardBinding;
import app.work.ToolbarUtils;
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity;
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;
import tls.CharUtils;

import java.util.List;
import java.util.Set;

/**
 * Handles onClick for SceneListActivity.
 * Modes:
 *   0 = finish
 *   1 = checkBox.performClick()
 *   2 = export selected
 *   3 = delete selected
 *   4 = exit selection mode
 *   5 = add scene
 *   6 = export options
 *   other = toggle selection mode
 */
public final class SceneListClickListener implements View.OnClickListener {
    public final int mode;
    public final SceneListActivity activity;

    public SceneListClickListener(SceneListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                int defaultSelection = SceneListActivity.DEFAULT_SELECTION;
                activity.finish();
                return;
            }
            case 1: {
                DetailCardBinding binding = activity.binding;
                if (binding == null) {
                    u2.i.h("binding");
                    throw null;
                }
                // performClick runs the checkBox view's own click handling as if it had been
                // tapped, listeners included.
                binding.checkBox.performClick();
                return;
            }
            case 2: {
                SceneListActivity a = activity;
                Set<Long> selected = a.selectedIds;
                if (selected.isEmpty()) {
                    String msg = a.getString(2131886705);
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(a, msg, 0).show();
                    return;
                }
                // toList copies the selection, so later changes to selectedIds don't alter which
                // ids this export uses.
                List<Long> ids = kotlin.collections.CollectionsKt.toList(selected);
                // The name is a resource string, an underscore, the current epoch millis and
                // .json; for example, millis 123 gives prefix_123.json.
                String fileName = a.getString(2131886335)
                        + "_" + System.currentTimeMillis() + ".json";
                CharUtils.launchExport(a, fileName,
                        new ExportCallback(a, ids, 2),
                        new ActivityCallback(a, ids, 3));
                return;
            }
            case 3: {
                SceneListActivity a = activity;
                Set<Long> selected = a.selectedIds;
                if (selected.isEmpty()) {
                    String msg = a.getString(2131886705);
                    Toast.makeText(a, msg, 0).show();
                    return;
                }
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(a);
                builder.setTitle(a.getString(2131886306));
                // The message is formatted with the selected count as its argument.
                builder.setMessage(a.getString(2131886283, Integer.valueOf(selected.size())));
                // SceneListDialogClickListener mode 0 does the deletion when the positive button
                // is pressed.
                SceneListDialogClickListener positiveListener = new SceneListDialogClickListener(a, 0);
                builder.setPositiveButton(a.getString(2131886712), positiveListener);
                // A null listener lets the negative button simply dismiss the dialog.
                builder.setNegativeButton(a.getString(2131886216), null);
                ToolbarUtils.showDialog(builder);
                return;
            }
            case 4: {
                int defaultSelection = SceneListActivity.DEFAULT_SELECTION;
                activity.exitSelectionMode();
                return;
            }
            case 5: {
                // Opens CreateSceneActivity for a new scene
                androidx.activity.result.ActivityResultLauncher launcher = activity.pickFileLauncher;
                Intent intent = new Intent(activity, CreateSceneActivity.class)
                        .putExtra("scene_id", 0L);
                u2.i.d("putExtra(...)", intent);
                launcher.launch(intent);
                return;
            }
            case 6: {
                int defaultSelection = SceneListActivity.DEFAULT_SELECTION;
                activity.showExportOptionsDialog();
                return;
            }
            default: {
                SceneListActivity a = activity;
                // The default mode flips between the activity's enter and exit selection methods,
                // based on its selectionMode flag.
                if (a.selectionMode) {
                    a.exitSelectionMode();
                } else {
                    a.enterSelectionMode();
                }
                return;
            }
        }
    }
}
