/*
 * Holds only the resumed value and the labelBits state word for loading recent check-ins, plus the
 * repository it re-enters.
 */
package app.checkin;

import coroutine.SuspendContinuation;

/** Saved state of {@link CheckinStatsRepository#loadRecentCheckins}; resuming re-enters it. */
public final class StatFetchContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public final CheckinStatsRepository repo;

    public StatFetchContinuation(CheckinStatsRepository repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // Only the sign bit changes, so labelBits 1 becomes 0x80000001.
        labelBits |= Integer.MIN_VALUE;
        return repo.loadRecentCheckins(0L, 0, this);
    }
}
