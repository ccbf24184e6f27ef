/*
 * RecyclerView list adapter that shows each period briefing as a card. On bind it fills a type
 * label and a formatted summary line, and sets a click listener that passes the briefing to the
 * shared handler. On create it inflates the card layout and checks that both required text views
 * exist before wrapping them in a holder. Updates to the list are compared with the kind 0 diff
 * callback.
 */
package briefing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.drawer.MultiActionClickListener;
import app.drawer.ObservedEventHandler;
import app.util.AppUtils;

import com.google.android.material.card.MaterialCardView;
import com.ixdarex.dailystarpro2.R;
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity;
import com.ixdarex.dailystarpro2.databinding.BriefingCardBinding;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import u2.i;

public final class BriefingAdapter extends ListAdapter<Object, BriefingViewHolder> {
    /**
     * Kind 0 matches briefings by id and compares their contents with equals.
     */
    public static final BriefingDiffCallback DIFF_CALLBACK = new BriefingDiffCallback(0);
    /**
     * One handler shared by every row; each click passes along the briefing of the clicked card.
     */
    public final ObservedEventHandler listener;

    public BriefingAdapter(ObservedEventHandler observedEventHandler) {
        super(DIFF_CALLBACK);
        this.listener = observedEventHandler;
    }

    @Override
    public final void onBindViewHolder(BriefingViewHolder holder, int position) {
        BriefingViewHolder briefingViewHolder = (BriefingViewHolder)holder;
        Object item = this.getItem(position);
        i.d("getItem(...)", item);
        // The submitted list must hold only PeriodBriefingEntity objects, or this cast throws.
        PeriodBriefingEntity periodBriefingEntity = (PeriodBriefingEntity)item;
        ObservedEventHandler onClick = this.listener;
        i.e("onClick", onClick);
        BriefingCardBinding binding = briefingViewHolder.binding;
        Context context = ((MaterialCardView)binding.root).getContext();
        TextView typeView = (TextView)binding.typeText;
        i.b(context);
        typeView.setText(BriefingFormat.periodLabel(context, periodBriefingEntity.getPeriodType()));
        TextView textview = (TextView)binding.checkinsText;
        // The format arguments in order are the date range, check-ins, points and badges of this
        // briefing.
        String text = context.getString(R.string.history_briefing_value, BriefingFormat.periodRange(periodBriefingEntity), Integer.valueOf(periodBriefingEntity.getCheckins()), Integer.valueOf(periodBriefingEntity.getPoints()), Integer.valueOf(periodBriefingEntity.getBadges()));
        i.d("getString(...)", text);
        textview.setText(text);
        ((MaterialCardView)binding.root).setOnClickListener(new MultiActionClickListener(2, onClick, periodBriefingEntity));
    }

    @Override
    public final BriefingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves it to RecyclerView to attach the view later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.briefing_card, parent, false);
        // Tracks which id is being looked up, so the exception names the first required child that
        // is missing; checkins is checked before type.
        int missingId = R.id.checkins;
        TextView checkins = (TextView)AppUtils.findChildViewById(view, R.id.checkins);
        if (checkins != null) {
            missingId = R.id.type;
            TextView type = (TextView)AppUtils.findChildViewById(view, R.id.type);
            if (type != null) {
                BriefingViewHolder briefingviewholder = new BriefingViewHolder(new BriefingCardBinding(((MaterialCardView)view), checkins, type));
                return briefingviewholder;
            }
        }
        // Thrown only when the layout lacks one of the two required text views.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
