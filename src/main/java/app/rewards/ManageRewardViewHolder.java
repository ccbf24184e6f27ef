/*
 * View holder whose item view is the root MaterialCardView of a RewardItemBinding; it keeps that
 * binding and the owning RewardAdapter in final fields.
 */
package app.rewards;

import app.ui.binding.RewardItemBinding;

import com.google.android.material.card.MaterialCardView;

public final class ManageRewardViewHolder extends t0.q0_2 {

    public final RewardAdapter owner;
    public final RewardItemBinding binding;

    public ManageRewardViewHolder(RewardAdapter owner, RewardItemBinding binding) {
        super((MaterialCardView) binding.root);
        this.owner = owner;
        this.binding = binding;
    }

}
