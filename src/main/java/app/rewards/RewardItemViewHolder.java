/*
 * View holder for RewardAdapter2 rows: its item view is the binding's card, and it keeps the
 * binding plus the adapter, whose balances and lock flag onBindViewHolder reads through owner.
 */
package app.rewards;

import app.ui.binding.ItemBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class RewardItemViewHolder extends RecyclerView.ViewHolder {

    public final RewardAdapter2 owner;
    public final ItemBinding binding;

    public RewardItemViewHolder(RewardAdapter2 owner, ItemBinding binding) {
        super((MaterialCardView) binding.card);
        this.owner = owner;
        this.binding = binding;
    }

}
