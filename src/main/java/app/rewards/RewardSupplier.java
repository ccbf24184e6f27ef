package app.rewards;

import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity;

/**
 * Kind 0 returns the activity's view model store. Any other value returns its default view model
 * factory.
 */
public final class RewardSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final RewardManageActivity activity;

    public RewardSupplier(RewardManageActivity activity, int arity) {
        super(0);
        this.kind = arity;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelProviderFactory();
        }
    }

}
