/*
 * Keeps the suspended state of loading the trend chart: a saved repository, a name string and the
 * labelBits state word.
 */
package app.checkin;

import coroutine.SuspendContinuation;

/** Saved state of {@link CheckinStatsRepository#loadTrendChart}; resuming re-enters it. */
public final class SceneLookupContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public CheckinStatsRepository savedRepo;
    public String name;
    public final CheckinStatsRepository repo;

    public SceneLookupContinuation(CheckinStatsRepository repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        // The resumed value is stored before re-entry so that loadTrendChart can read it from this
        // object.
        result = data;
        // Sets only the sign bit and leaves the low bits unchanged.
        labelBits |= Integer.MIN_VALUE;
        return repo.loadTrendChart(0L, null, null, this);
    }
}
