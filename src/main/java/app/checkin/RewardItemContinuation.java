/*
 * Saves a CheckinRepository, a RewardItemEntity, three longs and an int while exchangeReward is
 * suspended. k records the resumed value and calls exchangeReward again with this object.
 */
package app.checkin;

import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;

/** Suspension state of CheckinRepository.exchangeReward. */
public final class RewardItemContinuation extends m2.c_2 {
    public CheckinRepository L$0;
    public RewardItemEntity L$1;
    public long J$0;
    public long J$1;
    public long J$2;
    public int I$0;
    public Object result;
    public int label;
    public final CheckinRepository repository;

    public RewardItemContinuation(CheckinRepository checkinRepository, m2.c_2 continuation) {
        super(continuation);
        this.repository = checkinRepository;
    }

    @Override
    public final Object k(Object $result) {
        this.result = $result;
        // Only the sign bit changes; the rest of label is kept.
        this.label |= Integer.MIN_VALUE;
        return this.repository.exchangeReward(0L, 0L, 0L, this);
    }
}
