/*
 * Renders check-in log entries in a RecyclerView list whose updates are diffed by one shared
 * callback. onCreateViewHolder inflates the row layout, looks up each required child view and
 * wraps them in a binding held by a view holder, together with the listener given to the adapter.
 * onBindViewHolder casts each item to a check-in log entity and fills the name, time, points,
 * badge and status views, falling back to string resources or empty text for missing values. A
 * long-click action is attached only to normal or makeup entries whose holder has a listener.
 */
package app.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.TaskLongClickListener;
import app.ui.binding.ItemBinding;
import app.util.AppUtils;
import briefing.BriefingDiffCallback;
import com.ixdarex.dailystarpro2.data.local.db.entity.CheckinLogEntity;
import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.text.StringsKt;

public final class CheckinLogAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Built once in the static block with argument 6 and shared by every adapter instance.
     */
    public static final BriefingDiffCallback DIFF_CALLBACK;
    public final CheckinLogActivity activity;
    public final CheckinLogObserver clickListener;

    public CheckinLogAdapter(CheckinLogActivity checkinLogActivity, CheckinLogObserver checkinLogObserver) {
        super(DIFF_CALLBACK);
        this.activity = checkinLogActivity;
        this.clickListener = checkinLogObserver;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder cardViewHolder, int i) {
        CheckinLogViewHolder checkinLogViewHolder = (CheckinLogViewHolder) cardViewHolder;
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        // Items are stored as Object, so this cast requires every submitted item to be a
        // CheckinLogEntity; any other type throws ClassCastException.
        CheckinLogEntity checkinLogEntity = (CheckinLogEntity) item;
        ItemBinding itemBinding = checkinLogViewHolder.binding;
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "ctx");
        String taskName = checkinLogEntity.getTaskName();
        // A null or empty task name is treated the same way and replaced by a string resource.
        if (taskName == null || taskName.length() <= 0) {
            taskName = null;
        }
        if (taskName == null) {
            taskName = context.getString(2131886253);
            Intrinsics.checkNotNullExpressionValue(taskName, "getString(...)");
        }
        TextView textView = (TextView) itemBinding.taskName;
        TextView textView2 = (TextView) itemBinding.statusText;
        TextView textView3 = (TextView) itemBinding.badgeText;
        TextView textView4 = (TextView) itemBinding.pointsText;
        View linearLayout = (LinearLayout) itemBinding.root;
        textView.setText(taskName);
        TextView textView5 = (TextView) itemBinding.timeText;
        String checkinTime = checkinLogEntity.getCheckinTime();
        String str = "";
        if (checkinTime != null) {
            // A time of at least 16 characters keeps characters 11 to 15, so a value laid out as
            // yyyy-MM-dd HH:mm:ss yields HH:mm. A 5-character value containing a colon is kept as
            // is, and anything else becomes empty.
            if (checkinTime.length() >= 16) {
                checkinTime = checkinTime.substring(11, 16);
                Intrinsics.checkNotNullExpressionValue(checkinTime, "substring(...)");
            } else if (checkinTime.length() != 5 || !StringsKt.contains(checkinTime, ":", false)) {
                checkinTime = "";
            }
        } else {
            checkinTime = null;
        }
        if (checkinTime != null) {
            str = checkinTime;
        }
        // With no usable time, only the target date is shown; otherwise the target date, a space
        // and the HH:mm time.
        textView5.setText(str.length() > 0 ? checkinLogEntity.getTargetDate() + " " + str : checkinLogEntity.getTargetDate());
        // Visibility 0 is VISIBLE and 8 is GONE. Points appear only when positive, and zero or
        // negative values hide the view so a recycled row doesn't keep old text.
        if (checkinLogEntity.getPointsEarned() > 0) {
            textView4.setVisibility(0);
            textView4.setText(context.getString(2131886252, Integer.valueOf(checkinLogEntity.getPointsEarned())));
        } else {
            textView4.setVisibility(8);
        }
        if (checkinLogEntity.getBadgeEarned() > 0) {
            textView3.setVisibility(0);
            textView3.setText(context.getString(2131886251, Integer.valueOf(checkinLogEntity.getBadgeEarned())));
        } else {
            textView3.setVisibility(8);
        }
        // Known statuses get a localized label; anything else is shown as-is
        String status = checkinLogEntity.getStatus();
        Pair pair;
        // A switch on a String throws NullPointerException when the value is null, so every entity
        // is expected to carry a status.
        switch (status) {
            case "ignored": {
                String string = context.getString(2131886260);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                pair = new Pair(string, Boolean.FALSE);
                break;
            }
            case "normal": {
                String string = context.getString(2131886262);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                pair = new Pair(string, Boolean.FALSE);
                break;
            }
            case "makeup": {
                String string = context.getString(2131886261);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                pair = new Pair(string, Boolean.FALSE);
                break;
            }
            default:
                pair = new Pair(status, Boolean.FALSE);
                break;
        }
        String str2 = (String) pair.getFirst();
        boolean booleanValue = ((Boolean) pair.getSecond()).booleanValue();
        textView2.setText(str2);
        // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG and & -17 clears only that bit. Every branch
        // above passes false, so the bit is always cleared, which also removes a strike-through a
        // recycled view may still carry.
        textView2.setPaintFlags(booleanValue ? textView2.getPaintFlags() | 16 : textView2.getPaintFlags() & (-17));
        String status2 = checkinLogEntity.getStatus();
        // Makeup entries get one color resource; ignored and every other status share the second.
        textView2.setTextColor(Intrinsics.areEqual(status2, "makeup") ? context.getColor(2131035080) : Intrinsics.areEqual(status2, "ignored") ? context.getColor(2131035122) : context.getColor(2131035122));
        // Both branches set the long-click state explicitly, because a recycled holder may still
        // hold the listener from an entry bound to it earlier.
        if ((!Intrinsics.areEqual(checkinLogEntity.getStatus(), "normal") && !Intrinsics.areEqual(checkinLogEntity.getStatus(), "makeup")) || checkinLogViewHolder.listener == null) {
            linearLayout.setLongClickable(false);
            linearLayout.setOnLongClickListener(null);
        } else {
            linearLayout.setLongClickable(true);
            linearLayout.setOnLongClickListener(new TaskLongClickListener(4, checkinLogViewHolder, checkinLogEntity));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131427407, viewGroup, false);
        // i2 always holds the id currently being looked up, so the exception below names the first
        // child view that is missing.
        int i2 = 2131231424;
        if ((LinearLayout) AppUtils.findChildView(view, 2131231424) != null) {
            i2 = 2131231583;
            TextView textView = (TextView) AppUtils.findChildView(view, 2131231583);
            if (textView != null) {
                i2 = 2131231588;
                TextView textView2 = (TextView) AppUtils.findChildView(view, 2131231588);
                if (textView2 != null) {
                    i2 = 2131231658;
                    TextView textView3 = (TextView) AppUtils.findChildView(view, 2131231658);
                    if (textView3 != null) {
                        i2 = 2131231663;
                        TextView textView4 = (TextView) AppUtils.findChildView(view, 2131231663);
                        if (textView4 != null) {
                            i2 = 2131231664;
                            TextView textView5 = (TextView) AppUtils.findChildView(view, 2131231664);
                            if (textView5 != null) {
                                ItemBinding itemBinding = new ItemBinding((LinearLayout) view, textView, textView2, textView3, textView4, textView5, 5);
                                return new CheckinLogViewHolder(itemBinding, this.clickListener);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that id goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    static {
        DIFF_CALLBACK = new BriefingDiffCallback(6);
    }
}
