/*
 * Reacts to a checkbox's checked state on whichever screen the kind selects. Kind 0 copies the
 * state onto a button's enabled flag. Kinds 1 to 3 act as select-all: checking adds the id of
 * every listed item to the screen's selectedIds set, unchecking clears that set, and then an
 * immutable copy goes to the adapter before the selection UI refreshes. Kind 4 shows or hides the
 * reminder options. Any other kind does nothing.
 */
package app.drawer;

import app.checkin.SceneWithItemCount;
import app.rewards.RewardAdapter;
import app.scene.work.SceneAdapter;
import app.scene.work.TaskAdapter;
import app.ui.binding.ActivityBinding;
import com.google.android.material.chip.Chip;
import com.ixdarex.dailystarpro2.SplashActivity;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity;
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity;

import java.util.Iterator;
import java.util.Set;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CompoundButton;

/**
 * One listener serves several screens. Kind 0 expects a Button, 1 the reward manager, 2 scene
 * detail, 3 scene list, 4 task creation. The target must be of that type
 * or the cast fails.
 */
public final class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback because both View and Activity implement it, so one field can
     * hold either a Button or an activity.
     */
    public final KeyEvent.Callback target;

    public SelectAllCheckedListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int changed = 0;
        int i = this.kind;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0:
                int splashState = SplashActivity.DEFAULT_STATE;
                u2.i.e("<unused var>", compoundButton);
                ((Button) callback).setEnabled(isChecked);
                return;
            case 1:
                RewardManageActivity rewardManageActivity = (RewardManageActivity) callback;
                u2.i.e("<unused var>", compoundButton);
                // While the screen's flag is set, the event is ignored, so neither the set nor the
                // adapter changes.
                if (rewardManageActivity.updatingSelectAll) {
                    return;
                }
                // This set belongs to the activity and is changed in place, so the new selection
                // stays in the activity after the listener returns.
                Set set = rewardManageActivity.selectedIds;
                if (isChecked) {
                    Iterator it = rewardManageActivity.getItems().iterator();
                    while (it.hasNext()) {
                        // Ids already selected are simply kept, because the Set ignores
                        // duplicates; for items 1, 2 and 3 with 2 already selected, the result is
                        // {1, 2, 3}.
                        set.add(((RewardItemEntity) it.next()).getId());
                    }
                } else {
                    set.clear();
                }
                RewardAdapter rewardAdapter = rewardManageActivity.adapter;
                if (rewardAdapter == null) {
                    u2.i.h("adapter");
                    throw null;
                }
                // toSet makes a new set, so later changes to selectedIds do not reach the adapter
                // until setSelectedIds is called again.
                rewardAdapter.setSelectedIds(kotlin.collections.CollectionsKt.toSet(set));
                rewardManageActivity.updateSelectionState();
                return;
            case 2:
                SceneDetailActivity sceneDetailActivity = (SceneDetailActivity) callback;
                int detailState = SceneDetailActivity.DEFAULT_FLAGS;
                u2.i.e("<unused var>", compoundButton);
                if (sceneDetailActivity.suppressCheckListener) {
                    return;
                }
                Set set2 = sceneDetailActivity.selectedIds;
                TaskAdapter taskAdapter = sceneDetailActivity.adapter;
                if (taskAdapter == null) {
                    u2.i.h("adapter");
                    throw null;
                }
                // Only the tasks in the adapter's current list are added, so items not in that
                // list stay unselected.
                Iterable currentTasks = taskAdapter.getCurrentList();
                u2.i.d("getCurrentList(...)", currentTasks);
                if (isChecked) {
                    Iterator it2 = currentTasks.iterator();
                    while (it2.hasNext()) {
                        set2.add(((TaskEntity) it2.next()).getId());
                    }
                } else {
                    set2.clear();
                }
                TaskAdapter taskAdapter2 = sceneDetailActivity.adapter;
                if (taskAdapter2 != null) {
                    // The adapter is read again here and checked for null a second time before the
                    // copy is handed over.
                    taskAdapter2.setSelectedIds(kotlin.collections.CollectionsKt.toSet(set2));
                    sceneDetailActivity.updateSelectionState();
                    return;
                } else {
                    u2.i.h("adapter");
                    throw null;
                }
            case 3:
                SceneListActivity sceneListActivity = (SceneListActivity) callback;
                int listState = SceneListActivity.DEFAULT_SELECTION;
                u2.i.e("<unused var>", compoundButton);
                if (sceneListActivity.suppressCheckListener) {
                    return;
                }
                Set set3 = sceneListActivity.selectedIds;
                SceneAdapter sceneAdapter = sceneListActivity.adapter;
                if (sceneAdapter == null) {
                    u2.i.h("adapter");
                    throw null;
                }
                Iterable currentScenes = sceneAdapter.getCurrentList();
                u2.i.d("getCurrentList(...)", currentScenes);
                if (isChecked) {
                    Iterator it3 = currentScenes.iterator();
                    while (it3.hasNext()) {
                        // Scene rows keep their id on the nested scene, not on the row itself.
                        set3.add(((SceneWithItemCount) it3.next()).scene.getId());
                    }
                } else {
                    set3.clear();
                }
                SceneAdapter sceneAdapter2 = sceneListActivity.adapter;
                if (sceneAdapter2 != null) {
                    sceneAdapter2.setSelectedIds(kotlin.collections.CollectionsKt.toSet(set3));
                    sceneListActivity.updateSelectionUi();
                    return;
                } else {
                    u2.i.h("adapter");
                    throw null;
                }
            case 4:
                CreateTaskActivity createTaskActivity = (CreateTaskActivity) callback;
                int createState = CreateTaskActivity.ZERO;
                u2.i.e("<unused var>", compoundButton);
                ActivityBinding activityBinding = createTaskActivity.binding;
                if (activityBinding == null) {
                    u2.i.h("binding");
                    throw null;
                }
                // Checked makes the reminder options VISIBLE and unchecked makes them GONE, before
                // the sound visibility is updated, as it also is after a sound choice in
                // DialogButtonClickListener.
                activityBinding.reminderOptions.setVisibility(isChecked ? 0 : 8);
                createTaskActivity.updateSoundVisibility();
                return;
            // With the block below commented out, any kind above 4 reaches only the return and
            // does nothing.
            default:
                // Chips keep their own group state in the library. R8 merged that library listener
                // here; it calls the chip's internal fields, so it stays as written, outside the build:
                /*
                // The chip's group is updated before the chip's own listener runs, so that
                // listener sees the group's new state.
                Chip chip = (Chip) callback;
                r1.g_2 internalListener = chip.r;
                if (internalListener != null) {
                    r1.a_2 group = (r1.a_2) ((g0.t_2) internalListener).j;
                    if (isChecked) {
                        if (group.a(chip)) {
                            changed = 1;
                        }
                    } else if (group.e(chip, group.b)) {
                        changed = 1;
                    }
                    // The group refresh runs only when the add or remove reported a change, so
                    // repeated events for the same state do nothing.
                    if (changed != 0) {
                        group.d();
                    }
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.q;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
                */
                return;
        }
    }
}
