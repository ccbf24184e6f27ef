package briefing;

import com.google.android.material.card.MaterialCardView;
import com.ixdarex.dailystarpro2.databinding.BriefingCardBinding;

import t0.q0_2;

/**
 * The binding root is cast to MaterialCardView. Any other root type throws ClassCastException at
 * construction.
 */
public final class BriefingViewHolder extends q0_2 {
    public final BriefingCardBinding binding;

    public BriefingViewHolder(BriefingCardBinding briefingCardBinding) {
        super((MaterialCardView)briefingCardBinding.root);
        this.binding = briefingCardBinding;
    }
}
