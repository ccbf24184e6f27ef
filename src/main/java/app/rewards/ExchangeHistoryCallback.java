package app.rewards;

import com.ixdarex.dailystarpro2.ui.rewards.ExchangeHistoryActivity;

import java.util.List;

/**
 * Reacts to one paging flag changing. p1 is the new value of that flag; the other flag is
 * read from the view model.
 */
public final class ExchangeHistoryCallback implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final ExchangeHistoryActivity activity;

    public ExchangeHistoryCallback(ExchangeHistoryActivity activity, int arity) {
        this.kind = arity;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        List emptyList = kotlin.collections.CollectionsKt.emptyList();
        switch (kind) {
            // In kind 0, p1 is canLoad.
            case 0:
                Boolean bool = (Boolean) p1;
                List items = (List) activity.getViewModel().history.getValue();

                // History not yet loaded is replaced by an empty list.
                List historySnapshot = items != null ? items : emptyList;

                ExchangeHistoryActivity.updateFooter(
                        activity,
                        historySnapshot,
                        bool,
                        (Boolean) activity.getViewModel().isLoadingMore.getValue()
                );
                return unit;
            // In any other kind, p1 is isLoadingMore and canLoad comes from the view
            // model.
            default:
                Boolean bool2 = (Boolean) p1;

                List items2 = (List) activity.getViewModel().history.getValue();

                ExchangeHistoryActivity.updateFooter(
                        activity,
                        items2 != null ? items2 : emptyList,
                        (Boolean) activity.getViewModel().canLoad.getValue(),
                        bool2
                );

                return unit;
        }
    }

}
