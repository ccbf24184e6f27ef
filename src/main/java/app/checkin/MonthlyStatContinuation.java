/*
 * Carries the suspended state of loading dashboard statistics across suspensions. It holds int
 * counters, a month value, a StatMonthlyEntity, several untyped Object slots and the labelBits
 * state word, and the repository it re-enters is fixed at construction.
 */
package app.checkin;

import com.ixdarex.dailystarpro2.data.local.db.entity.StatMonthlyEntity;

import coroutine.SuspendContinuation;

/** Saved state of {@link CheckinStatsRepository#loadDashboardStats}; resuming re-enters it. */
public final class MonthlyStatContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public int i;
    public int j;
    public int k;
    public Object stateA;
    public long month;
    public Object stateB;
    /**
     * Holds the monthly statistics row so it is still available after a suspension.
     */
    public StatMonthlyEntity monthly;
    public Object stateC;
    public Object stateD;
    public Object stateE;
    public final CheckinStatsRepository repo;

    public MonthlyStatContinuation(CheckinStatsRepository repo,
                                    SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // Sets only the sign bit, so labelBits 4 becomes 0x80000004.
        labelBits |= Integer.MIN_VALUE;
        return repo.loadDashboardStats(0L, 0L, this);
    }
}
