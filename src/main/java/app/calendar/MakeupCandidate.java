/*
 * Immutable value holding a task id, its name, its icon id and an optional slot index. Equality,
 * hashing and the text form are all built over these four fields.
 */
package app.calendar;

import util.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MakeupCandidate {
    public final long taskId;
    public final String taskName;
    public final String iconId;
    /**
     * This may be null. equals treats two nulls as equal, and hashCode counts null as 0.
     */
    public final Integer slotIndex;

    public MakeupCandidate(long taskId, String taskName, String iconId, Integer slotIndex) {
        // Name and icon id must not be null; only slotIndex may be.
        Intrinsics.checkNotNullParameter(taskName, "taskName");
        Intrinsics.checkNotNullParameter(iconId, "iconId");
        this.taskId = taskId;
        this.taskName = taskName;
        this.iconId = iconId;
        this.slotIndex = slotIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MakeupCandidate)) {
            return false;
        }
        MakeupCandidate makeupCandidate = (MakeupCandidate) obj;
        if (this.taskId != makeupCandidate.taskId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taskName, makeupCandidate.taskName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconId, makeupCandidate.iconId)) {
            return false;
        }
        return Intrinsics.areEqual(this.slotIndex, makeupCandidate.slotIndex);
    }

    @Override
    public final int hashCode() {
        long j = this.taskId;
        // The 64-bit id is folded to 32 bits by XOR of its two halves and multiplied by 31. That
        // result is combined with taskName and then iconId through HashUtils. slotIndex's hash is
        // added last, without a further multiply.
        int iCombine = HashUtils.combineHash(this.taskName, ((int) (j ^ (j >>> 32))) * 31, 31);
        int iCombine2 = HashUtils.combineHash(this.iconId, iCombine, 31);
        Integer num = this.slotIndex;
        return iCombine2 + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "MakeupCandidate(taskId=" + this.taskId + ", taskName=" + this.taskName + ", iconId=" + this.iconId + ", slotIndex=" + this.slotIndex + ")";
    }
}
