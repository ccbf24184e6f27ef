package app.statistics;

import android.widget.LinearLayout;

import app.ui.binding.ItemBinding;
import kotlin4.Callback;
import ui.adapter.CardViewHolder;

/**
 * Keeps the row binding and the long-click callback. A null listener makes the adapter leave the
 * row without long-click.
 */
public final class CheckinLogViewHolder extends CardViewHolder {
    public final ItemBinding binding;
    public final Callback listener;

    public CheckinLogViewHolder(ItemBinding itemBinding, CheckinLogObserver checkinLogObserver) {
        super((LinearLayout) itemBinding.root);
        this.binding = itemBinding;
        this.listener = checkinLogObserver;
    }
}
