/*
 * Keeps the repository, four Strings and an int while updateRewardItem is suspended. Resuming
 * records the delivered value, flags label and calls updateRewardItem again with this object.
 */
package app.checkin;

/** Suspension state of CheckinRepository.updateRewardItem. */
public final class TaskSeedContinuation extends m2.c_2 {
    public CheckinRepository L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public int I$0;
    public Object result;
    public int label;
    public final CheckinRepository repository;

    public TaskSeedContinuation(CheckinRepository checkinRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = checkinRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateRewardItem(0L, null, null, null, 0, null, this);
    }
}
