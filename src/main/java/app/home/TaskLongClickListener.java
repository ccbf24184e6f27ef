/*
 * One long-press listener shared by several lists. The kind says what the target is and how the
 * item is cast, and the matching callback then receives the item. Every branch returns true, so
 * the long press always counts as consumed.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;

import app.checkin.SceneWithItemCount;
import app.rewards.RewardAdapter;
import app.scene.work.SceneAdapter;
import app.statistics.CheckinLogViewHolder;

import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;

import kotlin.jvm.functions.Function1;

public final class TaskLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object item;
    public final Object target;

    public TaskLongClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // target and item are untyped, and each kind relies on its creator passing the matching
        // pair, or the casts throw ClassCastException. Kind 0 goes to the home TaskAdapter, 1 to
        // RewardAdapter, 2 to the scene-work TaskAdapter and 3 to SceneAdapter.
        switch (this.kind) {
            case 0:
                ((TaskAdapter) this.target).onLongPressListener.invoke((TaskItemUi) this.item);
                return true;
            case 1:
                ((RewardAdapter) this.target).onDeleteClick.invoke((RewardItemEntity) this.item);
                return true;
            case 2:
                ((kotlin.jvm.functions.Function1) ((app.scene.work.TaskAdapter) this.target).onStarClick).invoke((TaskEntity) this.item);
                return true;
            case 3:
                ((kotlin.jvm.functions.Function1) ((SceneAdapter) this.target).onCopyClick).invoke((SceneWithItemCount) this.item);
                return true;
            default:
                // Any other kind treats the target as a CheckinLogViewHolder and the item as a
                // CheckinLogEntity.
                CheckinLogViewHolder checkinLogViewHolder = (CheckinLogViewHolder) this.target;
                CheckinLogEntity checkinLogEntity = (CheckinLogEntity) this.item;
                ((LinearLayout) checkinLogViewHolder.binding.cardRoot).performHapticFeedback(0);
                Function1 callback = checkinLogViewHolder.listener;
                // The holder's listener may be null. The press is still reported as consumed.
                if (callback != null) {
                    callback.invoke(checkinLogEntity);
                }
                return true;
        }
    }
}
