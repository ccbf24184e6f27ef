/*
 * Keeps the repository, four Strings, an int and a long across a suspension of createRewardItem.
 * Resuming stores the delivered value, flags label and calls createRewardItem with this object.
 */
package app.checkin;

/** Suspension state of CheckinRepository.createRewardItem. */
public final class RewardSeedContinuation extends m2.c_2 {
    public CheckinRepository L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public int I$0;
    public long J$0;
    public Object result;
    public int label;
    public final CheckinRepository repository;

    public RewardSeedContinuation(CheckinRepository checkinRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = checkinRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        // Only the sign bit of label is set; its lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.repository.createRewardItem(null, null, null, 0, null, this);
    }
}
