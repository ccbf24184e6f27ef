/*
 * Sends clicks on the scene detail screen to one of several SceneDetailActivity operations, picked
 * by the integer action fixed at construction. Branches act on state held by the activity: its
 * selectionMode flag, its selectedIds set, its binding and its view model's sceneId. Some branches
 * start another screen, some open a dialog or the export flow, and others toggle selection mode or
 * close the activity.
 */
package app.scene.work;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity;

import app.rewards.ActivityCallback;
import app.rewards.ActivityListAction;
import app.ui.binding.SceneDetailBinding;
import app.work.ToolbarUtils;
import tls.CharUtils;

import java.util.List;
import java.util.Set;

public final class SceneDetailClickListener implements View.OnClickListener {
    public final SceneDetailActivity activity;
    /**
     * Selects the branch in onClick; values 0 to 7 each have their own case, and every other value
     * exits selection mode.
     */
    public final int action;

    public SceneDetailClickListener(SceneDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SceneDetailActivity sceneDetailActivity = this.activity;
                int i = SceneDetailActivity.DEFAULT_FLAGS;
                long j = sceneDetailActivity.getViewModel().sceneId;
                // Opens CreateTaskActivity for the current scene with task_id fixed at 0, unlike
                // SceneDetailUpdater, which passes the given task's id; action 3 builds the same
                // intent.
                Intent intentPutExtra = new Intent(sceneDetailActivity, (Class<?>) CreateTaskActivity.class).putExtra("scene_id", j).putExtra("task_id", 0L);
                u2.i.d("putExtra(...)", intentPutExtra);
                sceneDetailActivity.startActivity(intentPutExtra);
                break;
            case 1:
                // Entering selection mode from here passes null rather than a task, unlike action
                // 5 of SceneDetailUpdater.
                if (this.activity.selectionMode) {
                    this.activity.exitSelectionMode();
                } else {
                    this.activity.enterSelectionMode(null);
                }
                break;
            case 2:
                SceneDetailActivity sceneDetailActivity2 = this.activity;
                int i2 = SceneDetailActivity.DEFAULT_FLAGS;
                sceneDetailActivity2.showChoiceDialog();
                break;
            case 3:
                SceneDetailActivity sceneDetailActivity3 = this.activity;
                int i3 = SceneDetailActivity.DEFAULT_FLAGS;
                long j2 = sceneDetailActivity3.getViewModel().sceneId;
                Intent intentPutExtra2 = new Intent(sceneDetailActivity3, (Class<?>) CreateTaskActivity.class).putExtra("scene_id", j2).putExtra("task_id", 0L);
                u2.i.d("putExtra(...)", intentPutExtra2);
                sceneDetailActivity3.startActivity(intentPutExtra2);
                break;
            case 5:
                SceneDetailActivity sceneDetailActivity4 = this.activity;
                int i4 = SceneDetailActivity.DEFAULT_FLAGS;
                sceneDetailActivity4.finish();
                break;
            case 6:
                Set<Long> set = this.activity.selectedIds;
                // With nothing selected, only a toast is shown and the export is not started.
                if (set.isEmpty()) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.select_at_least_one), 0).show();
                } else {
                    // toList copies the set, so the list action and the callback below share one
                    // snapshot that later changes to selectedIds do not alter.
                    List selectedIdList = kotlin.collections.CollectionsKt.toList(set);
                    // The suggested file name joins the export_selected text, an underscore, the
                    // current epoch milliseconds and .json; for millis 1234 that is
                    // <text>_1234.json.
                    CharUtils.launchExport(this.activity, this.activity.getString(R.string.export_selected) + "_" + System.currentTimeMillis() + ".json", new ActivityListAction(this.activity, selectedIdList, 1), new ActivityCallback(this.activity, selectedIdList, 2));
                }
                break;
            case 7:
                Set<Long> set2 = this.activity.selectedIds;
                if (set2.isEmpty()) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.select_at_least_one), 0).show();
                } else {
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this.activity);
                    alertDialogBuilder.setTitle(this.activity.getString(R.string.dialog_delete_selected_title));
                    // The message is formatted with the selection size, so three selected ids pass
                    // 3 into the string.
                    alertDialogBuilder.setMessage(this.activity.getString(R.string.dialog_delete_selected_message, Integer.valueOf(set2.size())));
                    alertDialogBuilder.setPositiveButton(this.activity.getString(R.string.confirm), new SceneActionListener(this.activity, 0));
                    // Only the confirm button carries an action, SceneActionListener with mode 0;
                    // cancel has no listener and just closes the dialog.
                    alertDialogBuilder.setNegativeButton(this.activity.getString(R.string.cancel), null);
                    ToolbarUtils.showDialog(alertDialogBuilder);
                }
                break;
            default:
                SceneDetailActivity sceneDetailActivity5 = this.activity;
                int i5 = SceneDetailActivity.DEFAULT_FLAGS;
                sceneDetailActivity5.exitSelectionMode();
                break;
            // Though placed after default, this case is still matched by value, so default only
            // catches values outside 0 to 7.
            case 4:
                SceneDetailBinding sceneDetailBinding2 = this.activity.binding;
                if (sceneDetailBinding2 != null) {
                    // performClick runs the checkbox's own click handling as if the user had
                    // tapped it.
                    sceneDetailBinding2.selectAllCheckBox.performClick();
                    break;
                } else {
                    u2.i.h("binding");
                    throw null;
                }
        }
    }
}
