/*
 * Keeps the CheckinRepository across a suspension of touchRewardItem. On resume it records the
 * result, flags label and calls touchRewardItem again with itself.
 */
package app.checkin;

/** Suspension state of CheckinRepository.touchRewardItem. */
public final class RewardContinuation extends m2.c_2 {
    public CheckinRepository L$0;
    public Object result;
    public int label;
    public final CheckinRepository repository;

    public RewardContinuation(CheckinRepository checkinRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = checkinRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.touchRewardItem(0L, this);
    }
}
