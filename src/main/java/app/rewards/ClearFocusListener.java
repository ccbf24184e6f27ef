/*
 * Whenever a button in the toggle group changes state, focus is dropped from the reward edit
 * screen's amount input, reached through the activity's binding; the button id and checked flag
 * are not read.
 */
package app.rewards;

import com.google.android.material.textfield.TextInputEditText;
import com.ixdarex.dailystarpro2.ui.rewards.RewardEditActivity;

import app.dump.RewardEditBinding;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ClearFocusListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final RewardEditActivity activity;

    public ClearFocusListener(RewardEditActivity rewardEditActivity) {
        this.activity = rewardEditActivity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean z8) {
        RewardEditBinding rewardEditBinding = this.activity.binding;
        // The activity's binding must be set before the group fires; a null binding ends in throw
        // null.
        if (rewardEditBinding != null) {
            ((TextInputEditText) rewardEditBinding.amountInput).clearFocus();
        } else {
            u2.i.h("binding");
            throw null;
        }
    }
}
