package app.statistics;

import android.widget.LinearLayout;

import bindings.ItemBinding;

import recycler.CardViewHolder;

/**
 * Holds the ItemBinding; its root LinearLayout becomes the card view.
 */
public final class ItemViewHolder extends CardViewHolder {
    public final ItemBinding binding;

    public ItemViewHolder(ItemBinding itemBinding) {
        super((LinearLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
