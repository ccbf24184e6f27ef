package app.rewards;

import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity;

/**
 * Kind 0 returns activity.e(). Any other value returns activity.d().
 */
public final class RewardSupplier extends u2.j_2 implements t2.a_2 {

    public final int kind;
    public final RewardManageActivity activity;

    public RewardSupplier(RewardManageActivity activity, int arity) {
        super(0);
        this.kind = arity;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                return activity.e();
            default:
                return activity.d();
        }
    }

}
