/*
 * Drag-to-reorder support for two lists, chosen by kind: 0 for the reward management screen and
 * any other value for the scene detail task list. A drag starts on long press only in selection
 * mode, and the reward list also needs a blank search field. A valid move copies the adapter's
 * current list, moves the item, submits the copy and launches a coroutine with it on the
 * activity's scope. Kind 0 also scales the dragged card up while it is held and back down when it
 * is released.
 */
package app.rewards;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import binding.ActivityBinding;
import app.scene.work.DeleteTasksJob;

import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity;
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;

import java.util.ArrayList;
import java.util.List;

public final class ReorderTouchCallback extends ItemTouchHelper.SimpleCallback {

    public final int kind;
    public final BaseActivity host;

    public ReorderTouchCallback(BaseActivity host, int kind) {
        // Drag flags 3 are UP | DOWN (1 | 2), so rows move only vertically; swipe flags 0 turn
        // swiping off.
        super(3, 0);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (kind) {
            case 0:
                u2.i.e("recyclerView", recyclerView);
                u2.i.e("viewHolder", viewHolder);
                super.clearView(recyclerView, viewHolder);
                View view = viewHolder.itemView;
                // Scale goes back to 1 on release, undoing the 1.04 enlargement from
                // onSelectedChanged so that a recycled row is not left enlarged.
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                return;
            default:
                super.clearView(recyclerView, viewHolder);
                return;
        }
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        switch (kind) {
            case 0:
                // Dragging is only allowed in selection mode while the search field is blank.
                RewardManageActivity activity = (RewardManageActivity) host;
                if (activity.selectionMode) {
                    ActivityBinding binding = activity.binding;
                    if (binding == null) {
                        u2.i.h("binding");
                        throw null;
                    }
                    // Whitespace-only text counts as blank and allows dragging; any visible
                    // character blocks it.
                    if (kotlin.text.StringsKt.isBlank(((EditText) binding.etPlaceholder).getText().toString())) {
                        return true;
                    }
                }
                return false;
            default:
                return ((SceneDetailActivity) host).selectionMode;
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        switch (kind) {
            case 0:
                u2.i.e("recyclerView", recyclerView);
                u2.i.e("viewHolder", viewHolder);
                RewardManageActivity activity = (RewardManageActivity) host;
                // The same selection-mode and blank-search checks are repeated here, so a move is
                // refused whenever they no longer hold.
                if (activity.selectionMode) {
                    ActivityBinding binding = activity.binding;
                    if (binding == null) {
                        u2.i.h("binding");
                        throw null;
                    }
                    if (kotlin.text.StringsKt.isBlank(((EditText) binding.etPlaceholder).getText().toString())) {
                        int from = viewHolder.getBindingAdapterPosition();
                        int to = target.getBindingAdapterPosition();
                        // -1 is RecyclerView.NO_POSITION, which a holder reports when it has no
                        // current adapter position; such moves are refused.
                        if (from != -1 && to != -1) {
                            ListAdapter listAdapter = activity.adapter;
                            if (listAdapter == null) {
                                u2.i.h("adapter");
                                throw null;
                            }
                            List currentList = listAdapter.getCurrentList();
                            u2.i.d("getCurrentList(...)", currentList);
                            // The current list of a ListAdapter is unmodifiable, and submitting
                            // the same instance again would be ignored, so the move is done on a
                            // copy.
                            ArrayList list = new ArrayList(currentList);
                            // Remove then insert: moving from 1 to 3 in [A, B, C, D, E] removes B
                            // to give [A, C, D, E], then inserts it at 3 to give [A, C, D, B, E].
                            list.add(to, (RewardItemEntity) list.remove(from));
                            ListAdapter listAdapter2 = activity.adapter;
                            if (listAdapter2 != null) {
                                listAdapter2.submitList(list);
                                // The reordered list goes to SaveRewardOrderCoroutine on the
                                // activity's coroutineScope; onMove returns true without waiting
                                // for it.
                                kotlinx.coroutines.BuildersKt.launch(activity.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveRewardOrderCoroutine(activity, list, null));
                                return true;
                            }
                            u2.i.h("adapter");
                            throw null;
                        }
                    }
                }
                return false;
            default:
                SceneDetailActivity activity2 = (SceneDetailActivity) host;
                u2.i.e("recyclerView", recyclerView);
                u2.i.e("viewHolder", viewHolder);
                int from2 = viewHolder.getAdapterPosition();
                int to2 = target.getAdapterPosition();
                // The task branch checks only for -1 positions; its selection-mode gate lives in
                // isLongPressDragEnabled.
                if (from2 == -1 || to2 == -1) {
                    return false;
                }
                androidx.recyclerview.widget.ListAdapter listAdapter3 = activity2.adapter;
                if (listAdapter3 == null) {
                    u2.i.h("adapter");
                    throw null;
                }
                List currentList2 = listAdapter3.getCurrentList();
                u2.i.d("getCurrentList(...)", currentList2);
                ArrayList list2 = new ArrayList(currentList2);
                list2.add(to2, (TaskEntity) list2.remove(from2));
                androidx.recyclerview.widget.ListAdapter listAdapter4 = activity2.adapter;
                if (listAdapter4 != null) {
                    listAdapter4.submitList(list2);
                    // The reordered task list is handed to DeleteTasksJob on the activity's
                    // coroutineScope.
                    kotlinx.coroutines.BuildersKt.launch(activity2.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteTasksJob(activity2, list2, null));
                    return true;
                }
                u2.i.h("adapter");
                throw null;
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        switch (kind) {
            case 0:
                if (viewHolder != null) {
                    View view = viewHolder.itemView;
                    if (view != null) {
                        // State 2 is ItemTouchHelper.ACTION_STATE_DRAG, and the held row grows to
                        // 104% over 120 ms. Any other state with a holder resets the row to full
                        // size.
                        if (actionState == 2) {
                            view.animate().scaleX(1.04f).scaleY(1.04f).setDuration(120L).start();
                            return;
                        } else {
                            view.setScaleX(1.0f);
                            view.setScaleY(1.0f);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        switch (kind) {
            default:
                // Swiping is turned off by the swipe flags of 0, so this only checks its holder
                // argument.
                u2.i.e("viewHolder", viewHolder);
                return;
        }
    }

}
