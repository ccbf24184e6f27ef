/*
 * Holds one check-in log row's binding, with its root layout as the item view, and the listener
 * that the adapter checks before enabling long-clicks.
 */
package app.statistics;

import android.widget.LinearLayout;

import app.ui.binding.ItemBinding;
import kotlin.jvm.functions.Function1;
import androidx.recyclerview.widget.RecyclerView;

public final class CheckinLogViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;
    public final Function1 listener;

    public CheckinLogViewHolder(ItemBinding itemBinding, CheckinLogObserver checkinLogObserver) {
        super((LinearLayout) itemBinding.root);
        this.binding = itemBinding;
        this.listener = checkinLogObserver;
    }
}
