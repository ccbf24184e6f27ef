/*
 * Keeps a task card's binding and its adapter together for TaskAdapter's binds. The card's root
 * view, bodyContainer, is the item view that RecyclerView recycles.
 */
package app.scene.work;

import com.google.android.material.card.MaterialCardView;

import app.ui.binding.DetailCardBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TaskViewHolder extends ViewHolder {
    public final TaskAdapter adapter;
    public final DetailCardBinding binding;

    public TaskViewHolder(TaskAdapter taskAdapter, DetailCardBinding detailCardBinding) {
        super((MaterialCardView) detailCardBinding.bodyContainer);
        this.adapter = taskAdapter;
        this.binding = detailCardBinding;
    }
}
