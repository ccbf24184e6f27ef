/*
 * Immutable row pairing a check-in log id with a task name and an amount, compared by all three
 * fields.
 */
package app.checkin;

/** 场景打卡明细行 */
public final class SceneCheckinDetailRow {
    public final long logId;
    public final String taskName;
    public final int amount;

    public SceneCheckinDetailRow(long logId, String taskName, int amount) {
        this.logId = logId;
        this.taskName = taskName;
        this.amount = amount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SceneCheckinDetailRow)) {
            return false;
        }
        SceneCheckinDetailRow row = (SceneCheckinDetailRow) o;
        if (logId != row.logId) {
            return false;
        }
        if (!u2.i.a(taskName, row.taskName)) {
            return false;
        }
        return amount == row.amount;
    }

    @Override
    public final int hashCode() {
        long logId = this.logId;
        String taskName = this.taskName;
        // Folds the long id into an int by XORing its high and low halves, and hashes a null
        // taskName as 0. For example, logId 5, a null name and amount 10 give (5*31+0)*31+10 =
        // 4815.
        return ((int) (logId ^ logId >>> 32) * 31 + (taskName == null ? 0 : taskName.hashCode())) * 31 + amount;
    }

    @Override
    public final String toString() {
        return "SceneCheckinDetailRow(logId=" + logId + ", taskName=" + taskName + ", amount=" + amount + ")";
    }
}
