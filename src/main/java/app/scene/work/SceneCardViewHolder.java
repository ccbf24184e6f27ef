/*
 * Wraps one scene card for a RecyclerView, keeping the binding and the owning SceneAdapter, with
 * the binding's cardView, cast to MaterialCardView, serving as the item view.
 */
package app.scene.work;

import com.google.android.material.card.MaterialCardView;

import app.ui.binding.SceneCardBinding;

public final class SceneCardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final SceneAdapter adapter;
    public final SceneCardBinding binding;

    public SceneCardViewHolder(SceneAdapter sceneAdapter, SceneCardBinding rewardItemBinding) {
        super((MaterialCardView) rewardItemBinding.cardView);
        this.adapter = sceneAdapter;
        this.binding = rewardItemBinding;
    }
}
