/*
 * Holds the exchange-history screen's seven views, each fixed once by the constructor since every
 * field is final.
 */
package app.exchange;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of activity_exchange_history.
 */
public final class ActivityExchangeHistoryBinding {
    /**
     * root is a plain LinearLayout, exposed as a field with no getRoot method.
     */
    public final LinearLayout root;
    public final TextView emptyView;
    public final LinearLayout footerLayout;
    public final ProgressBar loadingProgress;
    public final RecyclerView recyclerView;
    public final TextView loadMoreText;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are stored in the order given, one per field, without null checks, so callers must
     * pass each view in its own slot.
     */
    public ActivityExchangeHistoryBinding(LinearLayout root, TextView emptyView, LinearLayout footerLayout,
            ProgressBar loadingProgress, RecyclerView recyclerView, TextView loadMoreText, MaterialToolbar toolbar) {
        this.root = root;
        this.emptyView = emptyView;
        this.footerLayout = footerLayout;
        this.loadingProgress = loadingProgress;
        this.recyclerView = recyclerView;
        this.loadMoreText = loadMoreText;
        this.toolbar = toolbar;
    }
}
