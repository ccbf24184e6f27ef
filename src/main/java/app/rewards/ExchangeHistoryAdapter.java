/*
 * Shows reward exchange log entries as cards in a list, one per RewardExchangeLogEntity.
 * onCreateViewHolder inflates the history item layout and wraps its five child views in an
 * ItemBinding held by a HistoryViewHolder. onBindViewHolder then fills the title, a relative time
 * label, the icon and the amount line, reading string resources through the activity the adapter
 * was built with.
 */
package app.rewards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardExchangeLogEntity;
import com.ixdarex.dailystarpro2.ui.rewards.ExchangeHistoryActivity;

import app.briefing.EmojiDisplay;
import app.ui.binding.ItemBinding;
import app.util.AppUtils;
import briefing.BriefingDiffCallback;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class ExchangeHistoryAdapter extends ListAdapter {
    public final ExchangeHistoryActivity activity;

    /**
     * The activity is kept as the Context for every string lookup during binding.
     */
    public ExchangeHistoryAdapter(ExchangeHistoryActivity exchangeHistoryActivity) {
        super(new BriefingDiffCallback(2));
        this.activity = exchangeHistoryActivity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder cardViewHolder, int i) {
        String string;
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) cardViewHolder;
        Object h5 = getItem(i);
        u2.i.d("getItem(...)", h5);
        RewardExchangeLogEntity rewardExchangeLogEntity = (RewardExchangeLogEntity) h5;
        ItemBinding itemBinding = historyViewHolder.binding;
        String itemName = rewardExchangeLogEntity.getItemName();
        Context context = historyViewHolder.adapter.activity;
        // An empty item name falls back to the generic gifts label.
        if (itemName.length() == 0) {
            string = context.getString(R.string.label_gifts);
            u2.i.d("getString(...)", string);
        } else {
            string = itemName;
        }
        ((TextView) itemBinding.titleText).setText(string);
        TextView textView = (TextView) itemBinding.timeText;
        Long createtime = rewardExchangeLogEntity.getCreatetime();
        u2.i.e("context", context);
        // A null or non-positive createtime leaves the time label empty.
        String string2 = "";
        if (createtime != null && createtime.longValue() > 0) {
            TimeZone timeZone = TimeZone.getDefault();
            Calendar calendar = Calendar.getInstance(timeZone);
            // createtime is in seconds, so it is scaled to milliseconds; calendar2 holds the
            // current time for the comparisons below.
            calendar.setTimeInMillis(createtime.longValue() * 1000);
            Calendar calendar2 = Calendar.getInstance(timeZone);
            // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, so an exchange at 21:05 gives "21:05",
            // which the later branches keep or wrap.
            string2 = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(calendar.get(11)), Integer.valueOf(calendar.get(12))}, 2));
            // Field 1 is YEAR; an entry from another calendar year shows its full date instead.
            if (calendar.get(1) != calendar2.get(1)) {
                string2 = AppUtils.formatYmd(calendar);
            } else {
                Calendar startOfDay = AppUtils.startOfDay(calendar2);
                Calendar startOfDay2 = AppUtils.startOfDay(calendar);
                long timeInMillis = startOfDay.getTimeInMillis();
                long timeInMillis2 = startOfDay2.getTimeInMillis();
                // Whole days between the two day starts; rounding keeps a gap that is not an exact
                // multiple of 86400000 ms, such as 23 hours, at 1 day.
                int i8 = (int) Math.round((timeInMillis - timeInMillis2) / 86400000.0);
                // A negative count means the entry lies after today and gets the full date; a
                // count of 0 keeps just the time.
                if (i8 < 0) {
                    string2 = AppUtils.formatYmd(calendar);
                } else if (i8 != 0) {
                    // Example: an entry from 21:05 on the previous day gives i8 = 1 and the
                    // yesterday text built around "21:05".
                    if (i8 == 1) {
                        string2 = context.getString(R.string.checkin_hist_date_yesterday, string2);
                        u2.i.d("getString(...)", string2);
                    } else if (i8 == 2) {
                        string2 = context.getString(R.string.checkin_hist_date_day_before_yesterday, string2);
                        u2.i.d("getString(...)", string2);
                    } else if (3 <= i8 && i8 < 11) {
                        string2 = context.getString(R.string.checkin_hist_date_days_ago, Integer.valueOf(i8), string2);
                        u2.i.d("getString(...)", string2);
                    } else {
                        string2 = context.getString(R.string.rewards_fragment_date_mdyyyy, Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5)));
                        u2.i.d("getString(...)", string2);
                    }
                }
            }
        }
        textView.setText(string2);
        EmojiDisplay.showIcon(context, rewardExchangeLogEntity.getIcon(), (TextView) itemBinding.iconText, (ImageView) itemBinding.iconImage);
        // The unit label is the badge text only for the reward type "badges", and the points label
        // for every other type.
        String string3 = u2.i.a(rewardExchangeLogEntity.getRewardType(), "badges") ? context.getString(R.string.rewards_fragment_badge) : context.getString(R.string.rewards_fragment_points_label);
        u2.i.b(string3);
        ((TextView) itemBinding.amountText).setText(context.getString(R.string.rewards_fragment_redemption, Integer.valueOf(rewardExchangeLogEntity.getRewardAmount()), string3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reward_history, viewGroup, false);
        // i8 tracks the id being looked up, so the exception below names the first view found
        // missing.
        int i8 = R.id.amountText;
        TextView textView = (TextView) AppUtils.findChildViewById(inflate, R.id.amountText);
        if (textView != null) {
            i8 = R.id.iconText;
            TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, R.id.iconText);
            if (textView2 != null) {
                i8 = R.id.iconImage;
                ImageView imageView = (ImageView) AppUtils.findChildViewById(inflate, R.id.iconImage);
                if (imageView != null) {
                    i8 = R.id.titleText;
                    TextView textView3 = (TextView) AppUtils.findChildViewById(inflate, R.id.titleText);
                    if (textView3 != null) {
                        i8 = R.id.timeText;
                        TextView textView4 = (TextView) AppUtils.findChildViewById(inflate, R.id.timeText);
                        if (textView4 != null) {
                            return new HistoryViewHolder(this, new ItemBinding((MaterialCardView) inflate, textView, textView2, imageView, textView3, textView4, 6));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i8)));
    }
}
