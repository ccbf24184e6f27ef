/*
 * Holds only the resumed value and the labelBits state word for loading check-in logs, plus the
 * repository it re-enters.
 */
package app.checkin;

import coroutine.SuspendContinuation;

/** Saved state of {@link CheckinStatsRepository#loadCheckinLogs}; resuming re-enters it. */
public final class StatCountContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public final CheckinStatsRepository repo;

    public StatCountContinuation(CheckinStatsRepository repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the low bits.
        labelBits |= Integer.MIN_VALUE;
        return repo.loadCheckinLogs(0L, this);
    }
}
