/*
 * Applies values from the rewards screen's flows to RewardsFragment, with kind choosing how each
 * emitted value is read. Kinds 0, 1 and 4 push numbers or a flag into the rewards adapter, 2 swaps
 * the list, 3 shows a message, 5 triggers a reload and any other kind drives the swipe refresh
 * spinner. Each emit returns Unit at once.
 */
package app.rewards;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home2.HomeTaskScrollRequest;
import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment;

import java.util.List;

public final class RewardsStateCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public final int kind;
    public final RewardsFragment fragment;

    public RewardsStateCollector(RewardsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                int intValue = ((Number) obj).intValue();
                this.fragment.binding.notifySwitch.setText(String.valueOf(intValue));
                // The adapter must exist before collection starts; a null one ends in throw null,
                // as in kinds 1, 2 and 4.
                RewardAdapter2 rewardAdapter2 = this.fragment.rewardsAdapter;
                if (rewardAdapter2 == null) {
                    u2.i.h("rewardsAdapter");
                    throw null;
                }
                // notifyDataSetChanged runs only when the value differs, so a repeated count does
                // not rebind every row.
                if (rewardAdapter2.points != intValue) {
                    rewardAdapter2.points = intValue;
                    rewardAdapter2.notifyDataSetChanged();
                    break;
                }
                break;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                this.fragment.binding.titleText.setText(String.valueOf(intValue2));
                RewardAdapter2 rewardAdapter22 = this.fragment.rewardsAdapter;
                if (rewardAdapter22 == null) {
                    u2.i.h("rewardsAdapter");
                    throw null;
                }
                if (rewardAdapter22.badges != intValue2) {
                    rewardAdapter22.badges = intValue2;
                    rewardAdapter22.notifyDataSetChanged();
                    break;
                }
                break;
            case 2:
                final List rewards = (List) obj;
                androidx.recyclerview.widget.ListAdapter listAdapter = this.fragment.rewardsAdapter;
                if (listAdapter == null) {
                    u2.i.h("rewardsAdapter");
                    throw null;
                }
                // When the list is empty, the view named toolbar is shown (0 is VISIBLE) and the
                // list container hidden (8 is GONE); otherwise the reverse.
                listAdapter.submitList(rewards);
                final boolean empty = rewards.isEmpty();
                ((TextView) this.fragment.binding.toolbar).setVisibility(empty ? 0 : 8);
                ((RecyclerView) this.fragment.binding.contentContainer).setVisibility(empty ? 8 : 0);
                break;
            case 3:
                final String str = (String) obj;
                RewardsFragment rewardsFragment = this.fragment;
                // A null message is skipped; after a short toast (length 0), mutableSelected is
                // reset to null.
                if (str != null) {
                    Toast.makeText(rewardsFragment.requireContext(), str, 0).show();
                    rewardsFragment.getRewardsViewModel().mutableSelected.setValue(null);
                    break;
                }
                break;
            case 4:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                final RewardsFragment rewardsFragment2 = this.fragment;
                RewardAdapter2 rewardAdapter23 = rewardsFragment2.rewardsAdapter;
                if (rewardAdapter23 == null) {
                    u2.i.h("rewardsAdapter");
                    throw null;
                }
                // locked gets the same change check as points and badges.
                if (rewardAdapter23.locked != booleanValue) {
                    rewardAdapter23.locked = booleanValue;
                    rewardAdapter23.notifyDataSetChanged();
                    break;
                }
                break;
            case 5:
                // The request's contents are not read; any emission of this type leads to refresh.
                HomeTaskScrollRequest homeTaskScrollRequest = (HomeTaskScrollRequest) obj;
                final RewardsFragment rewardsFragment3 = this.fragment;
                rewardsFragment3.getRewardsViewModel().refresh();
                break;
            // Other kinds treat the value as a Boolean that turns the swipe refresh spinner on or
            // off.
            default:
                ((SwipeRefreshLayout) this.fragment.binding.enabledSwitch).setRefreshing(((Boolean) obj).booleanValue());
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
