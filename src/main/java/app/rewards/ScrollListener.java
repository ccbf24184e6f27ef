package app.rewards;

import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarex.dailystarpro2.ui.rewards.ExchangeHistoryActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Pages the exchange history list (kind 0). The build drops kind 1, the material date picker's own
 * month-title listener that the library already holds.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object target;

    public ScrollListener(ExchangeHistoryAdapter adapter, ExchangeHistoryActivity target) {
        this.kind = 0;
        this.adapter = adapter;
        this.target = target;
    }


    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        LinearLayoutManager linearLayoutManager = null;
        switch (this.kind) {
            case 0:
                // Only a positive i2 (scrolling down) can trigger loadMore. Upward scrolls and
                // zero-distance callbacks are ignored.
                if (i2 > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        linearLayoutManager = (LinearLayoutManager) layoutManager;
                    }
                    // Load the next page when the list is scrolled close to its end
                    if (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() >= ((ExchangeHistoryAdapter) this.adapter).getItemCount() - 2) {
                        ((ExchangeHistoryActivity) this.target).getViewModel().loadMore();
                    }
                }
                return;
            default:
                return;
        }
    }
}
