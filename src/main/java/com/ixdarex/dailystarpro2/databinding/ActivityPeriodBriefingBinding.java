/*
 * Holds the briefing detail screen's views as final public fields. The constructor only stores the
 * references it is given, with no lookup or null check, so the caller decides which views the
 * fields point to. LoadBriefingTask fills the six TextViews, then hides progressBar and shows
 * contentScroll.
 */
package com.ixdarex.dailystarpro2.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Views of the briefing detail screen (layout activity_period_briefing), in id order.
 */
public final class ActivityPeriodBriefingBinding {
    public final LinearLayout root;
    public final MaterialButton button;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ProgressBar progressBar;
    public final NestedScrollView contentScroll;
    public final TextView badgesText;
    public final TextView checkinsText;
    public final TextView headerText;
    public final TextView periodText;
    public final TextView pointsText;
    public final TextView sceneText;
    public final MaterialToolbar toolbar;

    /**
     * Arguments follow the field order exactly. Most share a type, so swapping two TextViews or
     * two buttons still compiles but binds the wrong view.
     */
    public ActivityPeriodBriefingBinding(LinearLayout root, MaterialButton button, MaterialButton primaryButton,
            MaterialButton secondaryButton, ProgressBar progressBar, NestedScrollView contentScroll,
            TextView badgesText, TextView checkinsText, TextView headerText, TextView periodText,
            TextView pointsText, TextView sceneText, MaterialToolbar toolbar) {
        this.root = root;
        this.button = button;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.contentScroll = contentScroll;
        this.badgesText = badgesText;
        this.checkinsText = checkinsText;
        this.headerText = headerText;
        this.periodText = periodText;
        this.pointsText = pointsText;
        this.sceneText = sceneText;
        this.toolbar = toolbar;
    }
}
