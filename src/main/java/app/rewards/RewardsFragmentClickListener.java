/*
 * Click listener for RewardsFragment buttons, chosen by kind: 0 opens RewardManageActivity, 1
 * opens ExchangeHistoryActivity, and any other value clears the search. Each activity is started
 * with an explicit intent built from requireContext, which throws if the fragment is not attached.
 */
package app.rewards;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.ui.binding.FormBinding;

import com.ixdarex.dailystarpro2.ui.rewards.ExchangeHistoryActivity;
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity;
import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment;

public final class RewardsFragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final RewardsFragment fragment;

    public RewardsFragmentClickListener(RewardsFragment fragment, int arity) {
        this.kind = arity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                RewardsFragment fragment = this.fragment;

                fragment.startActivity(
                        new Intent(
                                fragment.requireContext(),
                                RewardManageActivity.class
                        )
                );
                return;

            case 1:

                fragment = this.fragment;

                fragment.startActivity(
                        new Intent(
                                fragment.requireContext(),
                                ExchangeHistoryActivity.class
                        )
                );
                return;

            default:
                // Clear the search text.
                FormBinding binding = this.fragment.binding;
                u2.i.b(binding);
                ((EditText) binding.cardView).setText("");
                this.fragment.getRewardsViewModel().mutableQuery.setValue("");
                return;
        }
    }

}
