/*
 * ListAdapter of RewardItemEntity rows from which rewards are redeemed, diffed with
 * BriefingDiffCallback(4). onCreateViewHolder inflates a card layout and finds its five child
 * views by id, throwing if one is absent. onBindViewHolder fills the icon, name and amount, then
 * enables the button from the adapter's points, badges and locked fields. These are plain public
 * fields read at bind time, so rows already on screen change only when they are rebound. The card
 * is clickable only while cardClickHandler is non-null.
 */
package app.rewards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.drawer.MultiActionClickListener;
import briefing.BriefingDiffCallback;
import app.briefing.EmojiDisplay;
import app.ui.binding.ItemBinding;
import app.util.AppUtils;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;

import java.util.regex.Pattern;

public final class RewardAdapter2 extends ListAdapter {

    public final RewardFragmentCallback itemClickHandler;
    public RewardFragmentCallback cardClickHandler;
    /**
     * Balances spent by rewards: badges for rewards of type "badges", and points for every other
     * type.
     */
    public int points;
    public int badges;
    public boolean locked;
    public static final BriefingDiffCallback DIFF_CALLBACK = new BriefingDiffCallback(4);

    public RewardAdapter2(RewardFragmentCallback itemClickHandler) {
        super(DIFF_CALLBACK);
        this.itemClickHandler = itemClickHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RewardItemViewHolder viewHolder = (RewardItemViewHolder) holder;
        Object obj = getItem(position);
        u2.i.d("getItem(...)", obj);
        RewardItemEntity entity = (RewardItemEntity) obj;
        RewardAdapter2 owner = viewHolder.owner;
        ItemBinding binding = viewHolder.binding;
        MaterialCardView card = (MaterialCardView) binding.card;
        MaterialButton button = (MaterialButton) binding.button;
        Context context = card.getContext();
        Pattern dataUriPattern = EmojiDisplay.DATA_URI_PATTERN;
        u2.i.b(context);
        EmojiDisplay.showIcon(context, entity.getIcon(), (TextView) binding.iconText, (ImageView) binding.iconImage);
        ((TextView) binding.name).setText(entity.getName());
        int rewardAmount = entity.getRewardAmount();
        // The unit label is the first string resource for type "badges" and the second for any
        // other type; it is appended after the amount with a space.
        String string = context.getString(u2.i.a(entity.getRewardType(), "badges") ? 2131887152 : 2131887153);
        u2.i.b(string);
        ((TextView) binding.amount).setText(rewardAmount + " " + string);

        // Redeemable only when unlocked and the matching balance covers the cost.
        int rewardAmount1;
        boolean enabled;
        // Example: with locked false, type "points" and points 50, a cost of 60 gives false and a
        // cost of 40 gives true. A cost of 0 or less is never redeemable.
        if (!owner.locked && (rewardAmount1 = entity.getRewardAmount()) > 0
                && (u2.i.a(entity.getRewardType(), "badges")
                    ? owner.badges >= rewardAmount1
                    : owner.points >= rewardAmount1)) {
            enabled = true;
        } else {
            enabled = false;
        }
        button.setEnabled(enabled);
        // Rows are dimmed to 0.55 only when they are disabled while unlocked; when locked, every
        // row stays at full opacity. For example, enabled false with locked false gives 0.55.
        card.setAlpha(enabled ^ true && !owner.locked ? 0.55f : 1.0f);
        // A new listener per bind carries the entity now at this position, since holders are
        // reused for other items.
        button.setOnClickListener(new MultiActionClickListener(9, owner, entity));
        RewardFragmentCallback cardClick = owner.cardClickHandler;
        if (cardClick != null) {
            card.setOnClickListener(new MultiActionClickListener(10, cardClick, entity));
            card.setClickable(true);
        } else {
            card.setOnClickListener(null);
            card.setClickable(false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131427415, parent, false);

        // missingId always holds the id being looked up, so the exception names the first view
        // that is absent.
        int missingId = 2131230868;
        MaterialButton button = (MaterialButton) a.a_2.m(view, 2131230868);
        if (button != null) {
            missingId = 2131231385;
            TextView amount = (TextView) a.a_2.m(view, 2131231385);
            if (amount != null) {
                missingId = 2131231389;
                TextView iconText = (TextView) a.a_2.m(view, 2131231389);
                if (iconText != null) {
                    missingId = 2131231390;
                    ImageView iconImage = (ImageView) a.a_2.m(view, 2131231390);
                    if (iconImage != null) {
                        missingId = 2131231393;
                        TextView name = (TextView) a.a_2.m(view, 2131231393);
                        if (name != null) {
                            ItemBinding binding = new ItemBinding(
                                    (MaterialCardView) view,
                                    button,
                                    amount,
                                    iconText,
                                    iconImage,
                                    name,
                                    7);

                            return new RewardItemViewHolder(this, binding);
                        }
                    }
                }
            }
        }

        // getResourceName turns the id into its resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(view.getResources().getResourceName(
                                missingId)));
    }
}
