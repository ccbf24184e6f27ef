package app.rewards;

import com.ixdarex.dailystarpro2.ui.rewards.ExchangeHistoryActivity;

import java.util.List;

/**
 * Reacts to one filter switch changing. p1 is the new value of that filter; the other filter is
 * read from the view model.
 */
public final class ExchangeHistoryCallback implements t2.l_2 {

    public final int kind;
    public final ExchangeHistoryActivity activity;

    public ExchangeHistoryCallback(ExchangeHistoryActivity activity, int arity) {
        this.kind = arity;
        this.activity = activity;
    }

    @Override
    public final Object h(Object p1) {
        g2.l_2 unit = g2.l_2.a;
        List emptyList = h2.s_2.i_2;
        switch (kind) {
            // In kind 0, p1 is the today filter.
            case 0:
                Boolean bool = (Boolean) p1;
                int defaultValue = ExchangeHistoryActivity.DEFAULT_VALUE;

                List items = (List) activity.getViewModel().historyItems.d();

                // History not yet loaded is replaced by h2.s_2.i_2.
                List historySnapshot = items != null ? items : emptyList;

                ExchangeHistoryActivity.updateVisibility(
                        activity,
                        historySnapshot,
                        bool,
                        (Boolean) activity.getViewModel().filterPending.d()
                );
                return unit;
            // In any other kind, p1 is the pending filter and the today filter comes from the view
            // model.
            default:
                Boolean bool2 = (Boolean) p1;

                int defaultValue2 = ExchangeHistoryActivity.DEFAULT_VALUE;

                List items2 = (List) activity.getViewModel().historyItems.d();

                ExchangeHistoryActivity.updateVisibility(
                        activity,
                        items2 != null ? items2 : emptyList,
                        (Boolean) activity.getViewModel().filterToday.d(),
                        bool2
                );

                return unit;
        }
    }

}
