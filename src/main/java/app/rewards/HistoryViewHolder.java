/*
 * Keeps a row's ItemBinding and its owning adapter together; the card root becomes the item view,
 * and the adapter reference gives onBindViewHolder its Context.
 */
package app.rewards;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.ui.binding.ItemBinding;

public final class HistoryViewHolder extends RecyclerView.ViewHolder {
    public final ExchangeHistoryAdapter adapter;
    public final ItemBinding binding;

    public HistoryViewHolder(ExchangeHistoryAdapter exchangeHistoryAdapter, ItemBinding itemBinding) {
        super((MaterialCardView) itemBinding.root);
        this.adapter = exchangeHistoryAdapter;
        this.binding = itemBinding;
    }
}
