/*
 * Holds one briefing row's card and its two TextViews, stored by the constructor exactly as given,
 * with no lookup.
 */
package com.ixdarex.dailystarpro2.databinding;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of one briefing row (layout briefing_card).
 */
public final class BriefingCardBinding {
    public final MaterialCardView root;
    public final TextView checkinsText;
    public final TextView typeText;

    public BriefingCardBinding(MaterialCardView root, TextView checkinsText, TextView typeText) {
        this.root = root;
        this.checkinsText = checkinsText;
        this.typeText = typeText;
    }
}
