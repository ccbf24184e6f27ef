/*
 * Stores the suspended state of a makeup check-in: the task id and TaskEntity, a name, a start
 * time string, an end time and the current time, an optional slot index, and day, count and
 * instance indices. It also holds a saved repository and the labelBits state word.
 */
package app.checkin;

import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;

import coroutine.SuspendContinuation;

/** Saved state of {@link CheckinRepository2#makeupCheckin}; resuming re-enters it. */
public final class TaskUpdateContinuation extends SuspendContinuation {
    public Object result;
    public long taskId;
    public int labelBits;
    public String name;
    public String startTime;
    public long endTime;
    public long now;
    /**
     * Boxed, so it can be null when no slot applies; the int indices below cannot.
     */
    public Integer slotIndex;
    public TaskEntity task;
    public CheckinRepository2 savedRepo;
    public final CheckinRepository2 repo;
    public int dayIndex;
    public int count;
    public int instanceIndex;

    public TaskUpdateContinuation(CheckinRepository2 repo, SuspendContinuation completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        result = data;
        // Only the sign bit is set; the low bits keep whatever state they held.
        labelBits |= Integer.MIN_VALUE;
        return repo.makeupCheckin(0L, 0L, 0L, null, null, null, this);
    }
}
