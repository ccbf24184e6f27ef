/*
 * Function1 that casts its argument to a RewardItemEntity, passes it to the fragment's
 * redeemReward and returns Unit. Kind 0 and every other kind run the same steps, so the value of
 * kind does not change the result.
 */
package app.rewards;

import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;
import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment;

public final class RewardFragmentCallback implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final RewardsFragment fragment;

    public RewardFragmentCallback(RewardsFragment fragment, int arity) {
        this.kind = arity;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                RewardItemEntity item = (RewardItemEntity) p1;
                u2.i.e("it", item);
                fragment.redeemReward(item);
                return kotlin.Unit.INSTANCE;
            default:
                RewardItemEntity item2 = (RewardItemEntity) p1;

                u2.i.e("it", item2);

                RewardsFragment fragment = this.fragment;

                fragment.redeemReward(item2);

                return kotlin.Unit.INSTANCE;
        }
    }

}
