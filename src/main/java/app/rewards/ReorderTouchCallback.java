package app.rewards;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.ui.binding.ChartFullscreenBinding;
import app.scene.work.DeleteTasksJob;

import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity;
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Drag callback shared by the reward and scene-detail lists. Kind 0 expects a RewardManageActivity
 * host and any other value a SceneDetailActivity.
 */
public final class ReorderTouchCallback extends t0.A_2 {

    public final int kind;
    public final BaseActivity host;

    public ReorderTouchCallback(BaseActivity host, int kind) {
        super(3, 0);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void a(RecyclerView recyclerView, t0.q0_2 viewHolder) {
        switch (kind) {
            case 0:
                u2.i.e("recyclerView", recyclerView);
                u2.i.e("viewHolder", viewHolder);
                // Kind 0 resets the scale after the superclass cleanup, undoing the enlargement
                // applied when the drag started.
                super.a(recyclerView, viewHolder);
                View view = viewHolder.a;
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                return;
            default:
                super.a(recyclerView, viewHolder);
                return;
        }
    }

    @Override
    public final boolean g() {
        switch (kind) {
            case 0:
                // Dragging is only allowed in selection mode while the search field is blank.
                RewardManageActivity activity = (RewardManageActivity) host;
                if (activity.selectionMode) {
                    ChartFullscreenBinding binding = activity.binding;
                    if (binding == null) {
                        u2.i.h("binding");
                        throw null;
                    }
                    if (B2.f_2.S0(((EditText) binding.searchField).getText().toString())) {
                        return true;
                    }
                }
                return false;
            default:
                // Scene items can be dragged whenever selection mode is on, whatever the search
                // text.
                return ((SceneDetailActivity) host).selectionMode;
        }
    }

    @Override
    public final boolean i(RecyclerView recyclerView, t0.q0_2 viewHolder, t0.q0_2 target) {
        switch (kind) {
            case 0:
                u2.i.e("recyclerView", recyclerView);
                u2.i.e("viewHolder", viewHolder);
                RewardManageActivity activity = (RewardManageActivity) host;
                // The selection-mode and blank-search checks are repeated here so a move is
                // refused even if a drag is already under way.
                if (activity.selectionMode) {
                    ChartFullscreenBinding binding = activity.binding;
                    if (binding == null) {
                        u2.i.h("binding");
                        throw null;
                    }
                    if (B2.f_2.S0(((EditText) binding.searchField).getText().toString())) {
                        int from = viewHolder.b();
                        int to = target.b();
                        // A position of -1 means the holder has no adapter position; the move is
                        // refused and nothing changes.
                        if (from != -1 && to != -1) {
                            t0.K_2 listAdapter = activity.adapter;
                            if (listAdapter == null) {
                                u2.i.h("adapter");
                                throw null;
                            }
                            List currentList = listAdapter.d.f;
                            u2.i.d("getCurrentList(...)", currentList);
                            // The move is made on a copy of the current list. For example, from 1
                            // to 3 in [A,B,C,D,E] gives [A,C,D,B,E].
                            ArrayList list = h2.j_2.W(currentList);
                            list.add(to, (RewardItemEntity) list.remove(from));
                            t0.K_2 listAdapter2 = activity.adapter;
                            if (listAdapter2 != null) {
                                // The adapter gets the reordered list first, so the screen updates
                                // before the background save runs.
                                listAdapter2.i(list);
                                // The new order is handed to a coroutine in the activity's scope.
                                C2.w_2.k(activity.coroutineScope, null, new SaveRewardOrderCoroutine(activity, list, null), 3);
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
                int from2 = viewHolder.b();
                int to2 = target.b();
                if (from2 == -1 || to2 == -1) {
                    return false;
                }
                t0.K_2 listAdapter3 = activity2.adapter;
                if (listAdapter3 == null) {
                    u2.i.h("adapter");
                    throw null;
                }
                List currentList2 = listAdapter3.d.f;
                u2.i.d("getCurrentList(...)", currentList2);
                ArrayList list2 = h2.j_2.W(currentList2);
                list2.add(to2, (TaskEntity) list2.remove(from2));
                t0.K_2 listAdapter4 = activity2.adapter;
                if (listAdapter4 != null) {
                    listAdapter4.i(list2);
                    // The scene list is reordered the same way, then DeleteTasksJob is launched
                    // with the new list.
                    C2.w_2.k(activity2.coroutineScope, null, new DeleteTasksJob(activity2, list2, null), 3);
                    return true;
                }
                u2.i.h("adapter");
                throw null;
        }
    }

    @Override
    public void j(t0.q0_2 viewHolder, int actionState) {
        switch (kind) {
            case 0:
                if (viewHolder != null) {
                    View view = viewHolder.a;
                    if (view != null) {
                        // State 2 enlarges the item to 104% over 120 ms. Any other state resets it
                        // to full size.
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

    /**
     * Swipes change nothing; only the non-null check runs.
     */
    @Override
    public final void k(t0.q0_2 viewHolder, int direction) {
        switch (kind) {
            default:
                u2.i.e("viewHolder", viewHolder);
                return;
        }
    }

}
