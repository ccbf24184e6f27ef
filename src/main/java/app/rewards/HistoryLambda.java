package app.rewards;

import com.ixdarex.dailystarpro2.ui.rewards.ExchangeHistoryActivity;

/**
 * Supplier bound to the activity. Index 0 returns its view model store and every other index its
 * default view model factory.
 */
public final class HistoryLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final ExchangeHistoryActivity activity;

    public HistoryLambda(ExchangeHistoryActivity exchangeHistoryActivity, int i) {
        super(0);
        this.index = i;
        this.activity = exchangeHistoryActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelProviderFactory();
        }
    }
}
