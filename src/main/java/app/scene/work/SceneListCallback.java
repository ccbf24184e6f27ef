/*
 * Function1 callbacks for the scene list screen, where mode picks what happens to the argument.
 * Mode 0 takes a file name and starts the create-file launcher. Mode 1 runs a
 * ReinitDatabaseCoroutine for the scene in the view model scope. Modes 2 and 3 open the create and
 * detail screens for the scene. Mode 4 enters selection mode with only that scene selected, and
 * any other mode toggles the scene's selection. Both selection modes edit the activity's shared
 * selectedIds set, push a fresh copy of it to the adapter, and then call updateSelectionUi.
 */
package app.scene.work;

import android.content.Intent;

import app.checkin.SceneWithItemCount;
import app.rewards.StateValueLoader;
import app.ui.binding.DetailCardBinding;
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity;
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;

import java.util.Set;

/**
 * mode picks the action applied to arg, and every mode returns Unit.
 */
public final class SceneListCallback implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final SceneListActivity activity;

    public SceneListCallback(SceneListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object arg) {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        switch (mode) {
            case 0: {
                // Launches the save-file picker with the given file name
                String fileName = (String) arg;
                int defaultSelection = SceneListActivity.DEFAULT_SELECTION;
                u2.i.e("fn", fileName);
                SceneListActivity a = activity;
                // pendingSelection and exportNameProvider are the fields ScenePickerResultHandler
                // mode 0 reads and clears, so they are set before the launcher fires.
                kotlin.jvm.functions.Function1 cont = new StateValueLoader(a, null, 1);
                a.pendingSelection = cont;
                // Clearing exportNameProvider means a result handled after this launch sees null
                // for it.
                a.exportNameProvider = null;
                a.createFileLauncher.launch(fileName);
                return result;
            }
            case 1: {
                SceneWithItemCount item = (SceneWithItemCount) arg;
                int defaultSelection = SceneListActivity.DEFAULT_SELECTION;
                u2.i.e("it", item);
                SceneViewModel vm = activity.getViewModel();
                long sceneId = item.scene.getId();
                // viewModelScope with the default start begins the work right away. It lasts
                // across configuration changes and is cancelled when the view model is cleared.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new ReinitDatabaseCoroutine(vm, sceneId, null));
                return result;
            }
            case 2: {
                // Edit scene -> CreateSceneActivity
                SceneWithItemCount item = (SceneWithItemCount) arg;
                int defaultSelection = SceneListActivity.DEFAULT_SELECTION;
                u2.i.e("it", item);
                // Editing goes through pickFileLauncher rather than startActivity, so the returned
                // result reaches that launcher's callback. SceneListClickListener mode 5 uses the
                // same launcher with scene_id 0 for a new scene.
                androidx.activity.result.ActivityResultLauncher launcher = activity.pickFileLauncher;
                long sceneId = item.scene.getId();
                Intent intent = new Intent(activity, CreateSceneActivity.class)
                        .putExtra("scene_id", sceneId);
                u2.i.d("putExtra(...)", intent);
                launcher.launch(intent);
                return result;
            }
            case 3: {
                // Opens SceneDetailActivity
                SceneWithItemCount item = (SceneWithItemCount) arg;
                int defaultSelection = SceneListActivity.DEFAULT_SELECTION;
                u2.i.e("it", item);
                long sceneId = item.scene.getId();
                // Opened with plain startActivity, so no result comes back to the list from the
                // detail screen.
                Intent intent = new Intent(activity, SceneDetailActivity.class)
                        .putExtra("scene_id", sceneId);
                u2.i.d("putExtra(...)", intent);
                activity.startActivity(intent);
                return result;
            }
            case 4: {
                // Enters selection mode with this scene selected
                SceneWithItemCount item = (SceneWithItemCount) arg;
                int defaultSelection = SceneListActivity.DEFAULT_SELECTION;
                u2.i.e("it", item);
                SceneListActivity a = activity;
                a.selectionMode = true;
                Set<Long> selected = a.selectedIds;
                // Clearing first makes the selection exactly this one scene, dropping any ids
                // selected earlier.
                selected.clear();
                selected.add(item.scene.getId());

                SceneAdapter adapter = a.adapter;
                if (adapter == null) {
                    u2.i.h("adapter");
                    throw null;
                }
                // The adapter flag and its refresh of all rows run only on the switch into selection mode,
                // not when it is already on.
                if (!adapter.selectionMode) {
                    adapter.selectionMode = true;
                    // Rebinds every row from 0 to itemCount so each can draw its selection state.
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                }
                SceneAdapter adapter2 = a.adapter;
                if (adapter2 == null) {
                    u2.i.h("adapter");
                    throw null;
                }
                // toSet hands the adapter a new set, so later edits to selectedIds don't reach it
                // until they are pushed again.
                adapter2.setSelectedIds(kotlin.collections.CollectionsKt.toSet(selected));

                DetailCardBinding binding = a.binding;
                if (binding == null) {
                    u2.i.h("binding");
                    throw null;
                }
                // 0 is View.VISIBLE, which shows secondRow while selecting.
                binding.secondRow.setVisibility(0);
                a.updateSelectionUi();
                return result;
            }
            default: {
                // Selection toggle
                SceneWithItemCount item = (SceneWithItemCount) arg;
                int defaultSelection = SceneListActivity.DEFAULT_SELECTION;
                u2.i.e("item", item);
                SceneListActivity a = activity;
                Set<Long> selected = a.selectedIds;
                SceneEntity scene = item.scene;
                // Present ids are removed and absent ones added. For example, with {3, 7}
                // selected, scene 7 gives {3} and scene 9 gives {3, 7, 9}.
                if (selected.contains(scene.getId())) {
                    selected.remove(scene.getId());
                } else {
                    selected.add(scene.getId());
                }
                SceneAdapter adapter = a.adapter;
                if (adapter == null) {
                    u2.i.h("adapter");
                    throw null;
                }
                // Unlike mode 4, this sets neither the activity's nor the adapter's selectionMode
                // flag; it only pushes the new set.
                adapter.setSelectedIds(kotlin.collections.CollectionsKt.toSet(selected));
                a.updateSelectionUi();
                return result;
            }
        }
    }
}
