package app.rewards;

import android.view.View;

import com.ixdarex.dailystarpro2.ui.rewards.ExchangeHistoryActivity;

public final class ExchangeNavClickListener implements View.OnClickListener {

    public final int kind;
    public final ExchangeHistoryActivity activity;

    public ExchangeNavClickListener(ExchangeHistoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 closes the screen. Any other value asks the view model to reload the history.
        switch (kind) {
            case 0:
                int defaultNextReward = ExchangeHistoryActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            default:
                int defaultNextReward2 = ExchangeHistoryActivity.DEFAULT_VALUE;
                activity.getViewModel().refresh();
                return;
        }
    }

}
