package app.rewards;

import app.layout.ItemBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holder whose item view is the binding's card; the binding is kept for rebinding.
 */
public final class RewardItemViewHolder extends t0.q0_2 {

    public final RewardAdapter2 owner;
    public final ItemBinding binding;

    public RewardItemViewHolder(RewardAdapter2 owner, ItemBinding binding) {
        super((MaterialCardView) binding.card);
        this.owner = owner;
        this.binding = binding;
    }

}
