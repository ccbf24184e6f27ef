/*
 * Keeps the suspended state of loading chart data: name and remark strings, a saved repository and
 * the labelBits state word.
 */
package app.checkin;

import coroutine.SuspendContinuation;

/** Saved state of {@link CheckinStatsRepository#loadChartData}; resuming re-enters it. */
public final class TaskRemoveContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public String name;
    public String remark;
    public CheckinStatsRepository savedRepo;
    public final CheckinStatsRepository repo;

    public TaskRemoveContinuation(CheckinStatsRepository repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        // The resumed value is stored before re-entry so that loadChartData can read it from this
        // object.
        result = data;
        // Sets only the sign bit and leaves the low bits unchanged.
        labelBits |= Integer.MIN_VALUE;
        return repo.loadChartData(0L, 0L, null, null, this);
    }
}
