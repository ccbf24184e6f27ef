package app.rewards;

import com.ixdarex.dailystarpro2.ui.rewards.ExchangeHistoryActivity;

/**
 * Supplier bound to the activity. Index 0 returns e() and every other index returns d().
 */
public final class HistoryLambda extends u2.j_2 implements t2.a_2 {
    public final int index;
    public final ExchangeHistoryActivity activity;

    public HistoryLambda(ExchangeHistoryActivity exchangeHistoryActivity, int i) {
        super(0);
        this.index = i;
        this.activity = exchangeHistoryActivity;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                return this.activity.e();
            default:
                return this.activity.d();
        }
    }
}
