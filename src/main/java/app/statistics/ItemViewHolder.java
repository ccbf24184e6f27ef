/*
 * Holds an ItemBinding for one list row and hands its root LinearLayout to RecyclerView as the
 * item view.
 */
package app.statistics;

import android.widget.LinearLayout;

import app.ui.binding.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public ItemViewHolder(ItemBinding itemBinding) {
        super((LinearLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
