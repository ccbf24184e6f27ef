/*
 * Applies the single value passed to invoke to SceneDetailActivity, with the integer action
 * picking one of seven behaviours: set the toolbar title, fill the scene header, open the task
 * editor, open task stats, toggle one task's selection, enter selection mode with a task, or show
 * the task list. Every branch reads binding, adapter or the view model straight from the activity
 * each time, and a null binding or adapter makes the branch throw instead of updating. All
 * branches that finish return Unit.
 */
package app.scene.work;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.data.local.db.entity.SceneEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;
import com.ixdarex.dailystarpro2.ui.scene.ItemStatsActivity;
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity;

import app.briefing.PresetIcons;
import app.ui.binding.SceneDetailBinding;

import java.util.List;
import java.util.Set;

public final class SceneDetailUpdater implements kotlin.jvm.functions.Function1 {
    /**
     * Chooses the branch in invoke; 0 to 5 have their own cases, and any other value treats the
     * argument as the task list.
     */
    public final int action;
    public final SceneDetailActivity activity;

    public SceneDetailUpdater(SceneDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        String string;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.action) {
            case 0:
                String str = (String) obj;
                SceneDetailBinding sceneDetailBinding2 = this.activity.binding;
                if (sceneDetailBinding2 == null) {
                    u2.i.h("binding");
                    throw null;
                }
                Toolbar toolbar = sceneDetailBinding2.titleBar;
                // A null title falls back to the scene_detail_title string, so the toolbar never
                // gets a null title.
                if (str == null) {
                    str = this.activity.getString(R.string.scene_detail_title);
                    u2.i.d("getString(...)", str);
                }
                toolbar.setTitle(str);
                break;
            case 1:
                SceneEntity sceneEntity2 = (SceneEntity) obj;
                SceneDetailActivity sceneDetailActivity2 = this.activity;
                int i = SceneDetailActivity.DEFAULT_FLAGS;
                // A null scene yields a null icon name, which PresetIcons.getEmojiOrFallback
                // receives along with the fallback glyph.
                String str2 = sceneEntity2 != null ? sceneEntity2.getIcon() : null;
                String emojiOrFallback = PresetIcons.getEmojiOrFallback(sceneDetailActivity2, str2, "\u2b50");
                SceneDetailBinding sceneDetailBinding3 = this.activity.binding;
                if (sceneDetailBinding3 == null) {
                    u2.i.h("binding");
                    throw null;
                }
                sceneDetailBinding3.sceneIcon.setText(emojiOrFallback);
                String description = sceneEntity2 != null ? sceneEntity2.getDescription() : null;
                // A missing scene or description gives an empty string, which in turn drives the
                // visibility and gravity settings below.
                if (description == null || (string = B2.f_2.j1(description).toString()) == null) {
                    string = "";
                }
                SceneDetailBinding sceneDetailBinding4 = this.activity.binding;
                if (sceneDetailBinding4 == null) {
                    u2.i.h("binding");
                    throw null;
                }
                sceneDetailBinding4.sceneDescription.setText(string);
                // z feeds both the description visibility and the header gravity, so the two
                // always change together from the same text.
                boolean z = string.length() > 0;
                SceneDetailBinding sceneDetailBinding5 = this.activity.binding;
                if (sceneDetailBinding5 == null) {
                    u2.i.h("binding");
                    throw null;
                }
                sceneDetailBinding5.sceneDescription.setVisibility(z ? 0 : 8);
                SceneDetailBinding sceneDetailBinding6 = this.activity.binding;
                if (sceneDetailBinding6 == null) {
                    u2.i.h("binding");
                    throw null;
                }
                // Start-aligned when a description is shown, centered otherwise
                sceneDetailBinding6.headerLayout.setGravity(z ? 8388627 : 17);
                break;
            case 2:
                TaskEntity taskEntity = (TaskEntity) obj;
                SceneDetailActivity sceneDetailActivity3 = this.activity;
                int i2 = SceneDetailActivity.DEFAULT_FLAGS;
                u2.i.e("it", taskEntity);
                long j = sceneDetailActivity3.getViewModel().sceneId;
                long id = taskEntity.getId();
                // Unlike the add-task clicks in SceneDetailClickListener, this passes the given
                // task's own id as task_id alongside the scene id.
                Intent intentPutExtra = new Intent(sceneDetailActivity3, (Class<?>) CreateTaskActivity.class).putExtra("scene_id", j).putExtra("task_id", id);
                u2.i.d("putExtra(...)", intentPutExtra);
                sceneDetailActivity3.startActivity(intentPutExtra);
                break;
            case 3:
                TaskEntity taskEntity2 = (TaskEntity) obj;
                SceneDetailActivity sceneDetailActivity4 = this.activity;
                int i3 = SceneDetailActivity.DEFAULT_FLAGS;
                u2.i.e("it", taskEntity2);
                long id2 = taskEntity2.getId();
                long j2 = sceneDetailActivity4.getViewModel().sceneId;
                // Carries the same two ids as the editor intent, put in task-then-scene order,
                // which does not matter for extras, but targets ItemStatsActivity.
                Intent intentPutExtra2 = new Intent(sceneDetailActivity4, (Class<?>) ItemStatsActivity.class).putExtra("task_id", id2).putExtra("scene_id", j2);
                u2.i.d("putExtra(...)", intentPutExtra2);
                sceneDetailActivity4.startActivity(intentPutExtra2);
                break;
            case 4:
                TaskEntity taskEntity3 = (TaskEntity) obj;
                SceneDetailActivity sceneDetailActivity5 = this.activity;
                int i4 = SceneDetailActivity.DEFAULT_FLAGS;
                u2.i.e("task", taskEntity3);
                Set<Long> set = sceneDetailActivity5.selectedIds;
                // Toggles membership: with selectedIds {1, 2}, task 2 leaves {1} and task 3 gives
                // {1, 2, 3}.
                if (set.contains(taskEntity3.getId())) {
                    set.remove(taskEntity3.getId());
                } else {
                    set.add(taskEntity3.getId());
                }
                TaskAdapter taskAdapter = sceneDetailActivity5.adapter;
                if (taskAdapter == null) {
                    u2.i.h("adapter");
                    throw null;
                }
                // The adapter gets kotlin.collections.CollectionsKt.toSet(set) rather than the set itself.
                taskAdapter.setSelectedIds(kotlin.collections.CollectionsKt.toSet(set));
                // The adapter receives the new selection before updateSelectionState runs on the
                // activity.
                sceneDetailActivity5.updateSelectionState();
                break;
            case 5:
                TaskEntity taskEntity4 = (TaskEntity) obj;
                SceneDetailActivity sceneDetailActivity6 = this.activity;
                int i5 = SceneDetailActivity.DEFAULT_FLAGS;
                u2.i.e("it", taskEntity4);
                // Unlike the toolbar toggle, which passes null, this enters selection mode with
                // the given task.
                sceneDetailActivity6.enterSelectionMode(taskEntity4);
                break;
            default:
                // Any action outside 0 to 5, including negatives, lands here and casts the
                // argument to List.
                List list = (List) obj;
                TaskAdapter taskAdapter2 = this.activity.adapter;
                if (taskAdapter2 == null) {
                    u2.i.h("adapter");
                    throw null;
                }
                taskAdapter2.submitList(list);
                SceneDetailBinding sceneDetailBinding7 = this.activity.binding;
                if (sceneDetailBinding7 == null) {
                    u2.i.h("binding");
                    throw null;
                }
                // The empty view is toggled by whether the submitted list is empty.
                sceneDetailBinding7.emptyView.setVisibility(list.isEmpty() ? 0 : 8);
                // A new list triggers updateSelectionState only while selection mode is on.
                if (this.activity.selectionMode) {
                    this.activity.updateSelectionState();
                }
        }
        return unit;
    }
}
