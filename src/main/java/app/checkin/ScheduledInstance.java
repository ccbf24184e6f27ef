/*
 * Describes one scheduled occurrence of a task: the task id, which occurrence it is, a display
 * name, an execute time and an optional database slot index. The display name and execute time
 * must be non-null and the slot index may be null. equals and hashCode cover all five fields.
 */
package app.checkin;

import runtime.Checks;

/** One scheduled occurrence of a task. */
public final class ScheduledInstance {
    public final long   taskId;
    public final int    instanceIndex;
    public final String displayName;
    public final String executeTime;
    /**
     * Boxed so an occurrence can carry no slot; a null slot compares with Checks.areEqual and
     * hashes as 0.
     */
    public final Integer slotIndexForDb;

    public ScheduledInstance(long taskId, int instanceIndex, String displayName,
                             String executeTime, Integer slotIndexForDb) {
        // Only these two fields are checked, which is why hashCode calls hashCode() on them
        // directly but guards slotIndexForDb.
        Checks.checkNotNull("displayName", displayName);
        Checks.checkNotNull("executeTime", executeTime);
        this.taskId          = taskId;
        this.instanceIndex   = instanceIndex;
        this.displayName     = displayName;
        this.executeTime     = executeTime;
        this.slotIndexForDb  = slotIndexForDb;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScheduledInstance)) return false;
        ScheduledInstance other = (ScheduledInstance) o;
        // The primitive fields are compared first, so instances of different tasks or occurrences
        // return false before any string comparison.
        if (taskId != other.taskId) return false;
        if (instanceIndex != other.instanceIndex) return false;
        if (!Checks.areEqual(displayName, other.displayName)) return false;
        if (!Checks.areEqual(executeTime, other.executeTime)) return false;
        if (!Checks.areEqual(slotIndexForDb, other.slotIndexForDb)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With taskId 5 and instanceIndex 2 the running value is 5 * 31 + 2 = 157 before the
        // display name and execute time hashes are folded in.
        int result = Long.hashCode(taskId);
        result = 31 * result + instanceIndex;
        result = 31 * result + displayName.hashCode();
        result = 31 * result + executeTime.hashCode();
        // A null slot index adds 0 after the final multiply by 31.
        result = 31 * result + (slotIndexForDb == null ? 0 : slotIndexForDb.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ScheduledInstance(taskId=" + taskId
                + ", instanceIndex=" + instanceIndex
                + ", displayName=" + displayName
                + ", executeTime=" + executeTime
                + ", slotIndexForDb=" + slotIndexForDb + ")";
    }
}
