/*
 * RecyclerView holder for one briefing card; it keeps the card binding so that binding reaches the
 * text views without looking them up again.
 */
package briefing;

import com.google.android.material.card.MaterialCardView;
import com.ixdarex.dailystarpro2.databinding.BriefingCardBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BriefingViewHolder extends RecyclerView.ViewHolder {
    public final BriefingCardBinding binding;

    public BriefingViewHolder(BriefingCardBinding briefingCardBinding) {
        super((MaterialCardView)briefingCardBinding.root);
        this.binding = briefingCardBinding;
    }
}
