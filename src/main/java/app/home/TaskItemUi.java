/*
 * Immutable row model for the home task list. It pairs a task with its optional checkin and the
 * state the row shows: completion, ignore and expiry flags, slot progress, the makeup flag, the
 * slot index and the display time. TaskItemDiffCallback reads these fields to decide row identity
 * and changes, while equals and hashCode here cover every field.
 */
package app.home;

import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;
import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;

import util.HashUtils;

import java.util.List;

public final class TaskItemUi {
    /**
     * May be null, and hashCode counts a null checkin as 0.
     */
    public final CheckinLogEntity checkin;
    /**
     * completedSlots and totalSlots are stored as given, with no check tying one to the other.
     */
    public final int completedSlots;
    public final String displayExecuteTime;
    public final boolean hasMakeup;
    /**
     * A raw List. hashCode and the diff callback call methods on it directly, so it must not be
     * null.
     */
    public final List ignoredSlotIndices;
    /**
     * Boxed so that it can be null, which hashCode maps to 0. Together with the task id it
     * identifies the row in TaskItemDiffCallback.
     */
    public final Integer instanceSlotIndex;
    public final boolean isCompleted;
    public final boolean isExpired;
    public final boolean isIgnored;
    public final int totalSlots;
    public final TaskEntity task;

    public TaskItemUi(TaskEntity task, CheckinLogEntity checkin, boolean isCompleted, boolean isIgnored, int completedSlots, int totalSlots, List ignoredSlotIndices, boolean hasMakeup, Integer instanceSlotIndex, String displayExecuteTime, boolean isExpired) {
        u2.i.e("displayExecuteTime", displayExecuteTime);
        this.task = task;
        this.checkin = checkin;
        this.isCompleted = isCompleted;
        this.isIgnored = isIgnored;
        this.completedSlots = completedSlots;
        this.totalSlots = totalSlots;
        this.ignoredSlotIndices = ignoredSlotIndices;
        this.hasMakeup = hasMakeup;
        this.instanceSlotIndex = instanceSlotIndex;
        this.displayExecuteTime = displayExecuteTime;
        this.isExpired = isExpired;
    }

    /**
     * Compares all eleven fields. Reference fields go through u2.i.a and primitives through ==.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TaskItemUi) {
                TaskItemUi taskItemUi = (TaskItemUi) obj;
                if (!u2.i.a(this.task, taskItemUi.task) || !u2.i.a(this.checkin, taskItemUi.checkin) || this.isCompleted != taskItemUi.isCompleted || this.isIgnored != taskItemUi.isIgnored || this.completedSlots != taskItemUi.completedSlots || this.totalSlots != taskItemUi.totalSlots || !u2.i.a(this.ignoredSlotIndices, taskItemUi.ignoredSlotIndices) || this.hasMakeup != taskItemUi.hasMakeup || !u2.i.a(this.instanceSlotIndex, taskItemUi.instanceSlotIndex) || !u2.i.a(this.displayExecuteTime, taskItemUi.displayExecuteTime) || this.isExpired != taskItemUi.isExpired) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // task is dereferenced without a null check, so every row needs a task.
        int hashCode = this.task.hashCode() * 31;
        CheckinLogEntity checkinLogEntity = this.checkin;
        // Booleans add 1231 for true and 1237 for false, the same values as Boolean.hashCode. Each
        // step multiplies the running value by 31 before adding the next field.
        int slotsHash = (((((((((((hashCode + (checkinLogEntity == null ? 0 : checkinLogEntity.hashCode())) * 31) + (this.isCompleted ? 1231 : 1237)) * 31) + (this.isIgnored ? 1231 : 1237)) * 31) + this.completedSlots) * 31) + this.totalSlots) * 31) + this.ignoredSlotIndices.hashCode()) * 31;
        int makeupHash = this.hasMakeup ? 1231 : 1237;
        Integer num = this.instanceSlotIndex;
        int indexHash = ((((slotsHash + makeupHash) * 31) + (num != null ? num.hashCode() : 0)) * 31);
        // The display time is combined with the running value through HashUtils.combineHash. The
        // expiry flag is added last with no further multiply, so flipping isExpired moves the
        // total by exactly 6 (1237 − 1231).
        return HashUtils.combineHash(this.displayExecuteTime, indexHash, 31) + (this.isExpired ? 1231 : 1237);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TaskItemUi(task=");
        sb.append(this.task);
        sb.append(", checkin=");
        sb.append(this.checkin);
        sb.append(", isCompleted=");
        sb.append(this.isCompleted);
        sb.append(", isIgnored=");
        sb.append(this.isIgnored);
        sb.append(", completedSlots=");
        sb.append(this.completedSlots);
        sb.append(", totalSlots=");
        sb.append(this.totalSlots);
        sb.append(", ignoredSlotIndices=");
        sb.append(this.ignoredSlotIndices);
        sb.append(", hasMakeup=");
        sb.append(this.hasMakeup);
        sb.append(", instanceSlotIndex=");
        sb.append(this.instanceSlotIndex);
        sb.append(", displayExecuteTime=");
        sb.append(this.displayExecuteTime);
        sb.append(", isExpired=");
        sb.append(this.isExpired);
        sb.append(")");
        return sb.toString();
    }
}
