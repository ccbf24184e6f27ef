package app.rewards;

import com.google.android.material.textfield.TextInputEditText;
import com.ixdarex.dailystarpro2.ui.rewards.RewardEditActivity;

import app.dump.RewardEditBinding;
import app.input.InputListener;

public final class ClearFocusListener implements InputListener {
    public final RewardEditActivity activity;

    public ClearFocusListener(RewardEditActivity rewardEditActivity) {
        this.activity = rewardEditActivity;
    }

    /**
     * Clears focus from the input whatever the arguments. The activity's binding must be set
     * first, otherwise this throws.
     */
    @Override
    public final void onInputDone(int i, boolean z8) {
        RewardEditBinding rewardEditBinding = this.activity.binding;
        if (rewardEditBinding != null) {
            ((TextInputEditText) rewardEditBinding.input).clearFocus();
        } else {
            u2.i.h("binding");
            throw null;
        }
    }
}
