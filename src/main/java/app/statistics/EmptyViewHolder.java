/*
 * Wraps a binding whose root is a LinearLayout, using that root as the item view and keeping the
 * binding so its child views can be reached later.
 */
package app.statistics;

import android.widget.LinearLayout;

import app.ui.binding.ActivityBackupRestoreBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public final ActivityBackupRestoreBinding binding;

    public EmptyViewHolder(ActivityBackupRestoreBinding activityBackupRestoreBinding) {
        super((LinearLayout) activityBackupRestoreBinding.root);
        this.binding = activityBackupRestoreBinding;
    }
}
