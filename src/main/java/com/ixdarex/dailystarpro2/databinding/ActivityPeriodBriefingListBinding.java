/*
 * Holds the briefing list screen's views; the constructor stores the given references as they are.
 * LoadBriefingsTask hides progressBar when loading ends and shows emptyText only when the list
 * comes back empty.
 */
package com.ixdarex.dailystarpro2.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of the briefing list screen (layout activity_period_briefing_list).
 */
public final class ActivityPeriodBriefingListBinding {
    public final LinearLayout root;
    public final ChipGroup chipGroup;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final MaterialToolbar toolbar;

    /**
     * Stored without checks, so a null argument stays null.
     */
    public ActivityPeriodBriefingListBinding(LinearLayout root, ChipGroup chipGroup, ProgressBar progressBar,
            RecyclerView recyclerView, TextView emptyText, MaterialToolbar toolbar) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }
}
