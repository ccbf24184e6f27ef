/*
 * Tells a RecyclerView diff which task rows are the same row and whether a row's shown content
 * changed. Identity is the task id plus the slot index. Content covers the row flags, slot counts,
 * display time, a set of task fields and the checkin's earned figures and time.
 */
package app.home;

import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;

import androidx.recyclerview.widget.DiffUtil;

public final class TaskItemDiffCallback extends DiffUtil.ItemCallback<TaskItemUi> {
    /**
     * Holds no state, so one shared instance serves every list.
     */
    public static final TaskItemDiffCallback INSTANCE = new TaskItemDiffCallback();

    @Override
    public final boolean areContentsTheSame(TaskItemUi oldObject, TaskItemUi newObject) {
        TaskItemUi oldItem = (TaskItemUi) oldObject;
        TaskItemUi newItem = (TaskItemUi) newObject;
        CheckinLogEntity oldCheckin = oldItem.checkin;
        TaskEntity oldTask = oldItem.task;
        CheckinLogEntity newCheckin = newItem.checkin;
        TaskEntity newTask = newItem.task;
        // Compares only listed fields instead of whole entities, so a change in any other task or
        // checkin field counts as unchanged. A missing checkin turns each of its four figures into
        // null before comparing, which avoids dereferencing it. ignoredSlotIndices.equals is
        // called on the old item's list, so that list must not be null.
        return oldItem.isCompleted == newItem.isCompleted && oldItem.isIgnored == newItem.isIgnored && oldItem.isExpired == newItem.isExpired && oldItem.completedSlots == newItem.completedSlots && oldItem.totalSlots == newItem.totalSlots && oldItem.ignoredSlotIndices.equals(newItem.ignoredSlotIndices) && oldItem.hasMakeup == newItem.hasMakeup && u2.i.a(oldItem.displayExecuteTime, newItem.displayExecuteTime) && u2.i.a(oldTask.getName(), newTask.getName()) && u2.i.a(oldTask.getDescription(), newTask.getDescription()) && u2.i.a(oldTask.getIcon(), newTask.getIcon()) && oldTask.getAddPoints() == newTask.getAddPoints() && oldTask.getAddBadges() == newTask.getAddBadges() && u2.i.a(oldTask.getBadgeId(), newTask.getBadgeId()) && u2.i.a(oldCheckin != null ? Integer.valueOf(oldCheckin.getPointsEarned()) : null, newCheckin != null ? Integer.valueOf(newCheckin.getPointsEarned()) : null) && u2.i.a(oldCheckin != null ? Integer.valueOf(oldCheckin.getBadgeEarned()) : null, newCheckin != null ? Integer.valueOf(newCheckin.getBadgeEarned()) : null) && u2.i.a(oldCheckin != null ? oldCheckin.getBadgeId() : null, newCheckin != null ? newCheckin.getBadgeId() : null) && u2.i.a(oldCheckin != null ? oldCheckin.getCheckinTime() : null, newCheckin != null ? newCheckin.getCheckinTime() : null);
    }

    @Override
    public final boolean areItemsTheSame(TaskItemUi oldObject, TaskItemUi newObject) {
        TaskItemUi oldItem = (TaskItemUi) oldObject;
        TaskItemUi newItem = (TaskItemUi) newObject;
        // Two rows of the same task with different slot indices are kept as separate rows, so one
        // task can appear more than once in the list.
        return oldItem.task.getId() == newItem.task.getId() && u2.i.a(oldItem.instanceSlotIndex, newItem.instanceSlotIndex);
    }
}
