/*
 * Carries the suspended state of a check-in: the TaskEntity, a day index, a count, the current
 * time, a start and end time, a name, an execute time and an optional slot index. It also holds a
 * saved repository and the labelBits state word.
 */
package app.checkin;

import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;

import coroutine.SuspendContinuation;

/** Saved state of {@link CheckinRepository2#checkIn}; resuming re-enters it. */
public final class TaskScheduleContinuation extends SuspendContinuation {
    public Object result;
    public int labelBits;
    public CheckinRepository2 savedRepo;
    public int dayIndex;
    public int count;
    public long now;
    public long startTime;
    public long endTime;
    public String name;
    public String executeTime;
    public TaskEntity task;
    /**
     * Boxed, so it can hold null when no slot applies.
     */
    public Integer slotIndex;
    public final CheckinRepository2 repo;

    public TaskScheduleContinuation(CheckinRepository2 repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // OR with Integer.MIN_VALUE sets only the sign bit, so labelBits 5 becomes 0x80000005.
        labelBits |= Integer.MIN_VALUE;
        return repo.checkIn(0L, 0L, 0L, null, null, null, this);
    }
}
