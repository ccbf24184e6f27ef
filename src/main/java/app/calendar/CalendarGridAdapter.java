/*
 * Binds CalendarDay values, replaced as a whole through the public days field, to cells inflated
 * from item_calendar_day. Each bind picks a state string and background from the day's counts, and
 * the selected date overrides that background. It also sets the text color, a done-of-total mark,
 * a content description and a tap handler that passes the day to onItemClick.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.checkin.CalendarDay;

import com.ixdarex.dailystarpro2.R;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The 7-column month grid (42 days). Each cell shows the day and its check-in state: all done,
 * some done, made up, or open; days of other months are dimmed and do not react to taps.
 */
public final class CalendarGridAdapter extends RecyclerView.Adapter<CalendarGridAdapter.Holder> {
    public List<CalendarDay> days = Collections.emptyList();
    /**
     * Day of month drawn as selected, or null for none. Other-month cells never match it, even
     * when they have the same number.
     */
    public Integer selectedDate;
    public final Function1<CalendarDay, ?> onItemClick;

    public CalendarGridAdapter(Context context, Function1<CalendarDay, ?> onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_day, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CalendarDay day = days.get(position);
        Context context = holder.itemView.getContext();
        holder.number.setText(String.valueOf(day.date));
        int state;
        int background;
        // State 0 marks a day with nothing to show. It later blanks the mark and reduces the
        // content description to the bare number.
        if (day.otherMonth || day.totalCount == 0) {
            state = 0;
            background = R.drawable.bg_day_plain;
        } else if (day.allSlotsDone) {
            state = R.string.calendar_day_done;
            background = R.drawable.bg_day_done;
        } else if (day.completedCount > 0) {
            state = R.string.calendar_day_partial;
            background = R.drawable.bg_day_partial;
        } else {
            state = R.string.calendar_day_open;
            background = R.drawable.bg_day_plain;
        }
        boolean selected = !day.otherMonth && selectedDate != null && selectedDate == day.date;
        holder.itemView.setBackgroundResource(selected ? R.drawable.bg_day_selected : background);
        holder.number.setTextColor(context.getColor(day.otherMonth ? R.color.calendar_other_month
                : day.isToday ? R.color.calendar_today : R.color.calendar_text));
        // With 2 of 3 done, the mark is calendar_day_count filled with 2 and 3. When the day has a
        // make-up, it is calendar_day_makeup_mark with the same numbers.
        holder.mark.setText(state == 0 ? "" : day.hasMakeup ? context.getString(R.string.calendar_day_makeup_mark, day.completedCount, day.totalCount)
                : context.getString(R.string.calendar_day_count, day.completedCount, day.totalCount));
        holder.itemView.setContentDescription(state == 0 ? String.valueOf(day.date) : day.date + " " + context.getString(state));
        // Holders are reused, so an other-month cell must clear both the listener and clickable.
        // Otherwise it would keep a handler from a shown-month day.
        holder.itemView.setOnClickListener(day.otherMonth ? null : v -> onItemClick.invoke(day));
        holder.itemView.setClickable(!day.otherMonth);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView mark;

        Holder(View view) {
            super(view);
            number = view.findViewById(R.id.tv_day_number);
            mark = view.findViewById(R.id.tv_day_mark);
        }
    }
}
