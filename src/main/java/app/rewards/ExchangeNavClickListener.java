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
        // Kind 0 closes the screen. Any other value, the footer, asks the view model for the next page.
        switch (kind) {
            case 0:
                activity.finish();
                return;
            default:
                activity.getViewModel().loadMore();
                return;
        }
    }

}
