/*
 * Holds one immutable calendar-day task row: the task id, name, execute time and remark, plus an
 * optional check-in time, status and database slot index and a ghost flag. The constructor rejects
 * a null name, execute time or remark. The other reference fields may be null. equals, hashCode
 * and toString each cover all eight fields.
 */
package app.checkin;

import runtime.Checks;

/**
 * One task row of a calendar day, with its check-in time and status.
 */
public final class CalendarTaskRow {
    public final long    taskId;
    public final String  taskName;
    public final String  executeTime;
    public final String  remark;
    public final String  checkinTime;
    public final String  status;
    public final boolean isGhost;
    /**
     * Boxed so a row can carry no slot; equals compares it with Checks.areEqual and hashCode maps
     * null to 0.
     */
    public final Integer slotIndexForDb;

    public CalendarTaskRow(
            long taskId,
            String taskName,
            String executeTime,
            String remark,
            String checkinTime,
            String status,
            boolean isGhost,
            Integer slotIndexForDb
    ) {
        // Only these three fields are checked, so hashCode can call hashCode() on them directly
        // but must guard checkinTime, status and slotIndexForDb against null.
        Checks.checkNotNull("taskName", taskName);
        Checks.checkNotNull("executeTime", executeTime);
        Checks.checkNotNull("remark", remark);
        this.taskId = taskId;
        this.taskName = taskName;
        this.executeTime = executeTime;
        this.remark = remark;
        this.checkinTime = checkinTime;
        this.status = status;
        this.isGhost = isGhost;
        this.slotIndexForDb = slotIndexForDb;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarTaskRow)) return false;
        CalendarTaskRow other = (CalendarTaskRow) o;
        return taskId == other.taskId
                && Checks.areEqual(taskName, other.taskName)
                && Checks.areEqual(executeTime, other.executeTime)
                && Checks.areEqual(remark, other.remark)
                && Checks.areEqual(checkinTime, other.checkinTime)
                && Checks.areEqual(status, other.status)
                && isGhost == other.isGhost
                && Checks.areEqual(slotIndexForDb, other.slotIndexForDb);
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the id into 32 bits as (int)(id ^ (id >>> 32)), so id 5 gives 5.
        // Each later field then multiplies the running value by 31 and adds its own hash.
        int result = Long.hashCode(taskId);
        result = 31 * result + taskName.hashCode();
        result = 31 * result + executeTime.hashCode();
        result = 31 * result + remark.hashCode();
        result = 31 * result + (checkinTime == null ? 0 : checkinTime.hashCode());
        result = 31 * result + (status == null ? 0 : status.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        result = 31 * result + (isGhost ? 1231 : 1237);
        result = 31 * result + (slotIndexForDb == null ? 0 : slotIndexForDb.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CalendarTaskRow(taskId=" + taskId
                + ", taskName=" + taskName
                + ", executeTime=" + executeTime
                + ", remark=" + remark
                + ", checkinTime=" + checkinTime
                + ", status=" + status
                + ", isGhost=" + isGhost
                + ", slotIndexForDb=" + slotIndexForDb + ")";
    }
}
