package app.scene.work;

import com.google.android.material.card.MaterialCardView;

import app.ui.binding.RewardItemBinding;

/**
 * The binding root must be a MaterialCardView, or the cast in the constructor throws.
 */
public final class SceneCardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final SceneAdapter adapter;
    public final RewardItemBinding binding;

    public SceneCardViewHolder(SceneAdapter sceneAdapter, RewardItemBinding rewardItemBinding) {
        super((MaterialCardView) rewardItemBinding.root);
        this.adapter = sceneAdapter;
        this.binding = rewardItemBinding;
    }
}
