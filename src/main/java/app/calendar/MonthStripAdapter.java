/*
 * Builds a fixed, ordered list of year-month values in its constructor and binds each one to a
 * label from item_month_strip. The selected month gets its own background and text color.
 * Positions map to months through monthAt and indexOf, which rely on ExchangeRewardState's value
 * equality. The selection is only held here and is changed by callers.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarex.dailystarpro2.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.functions.Function1;

/**
 * The calendar's horizontal month strip: every month from ten years before this year to ten years
 * after. A tap hands the month to onItemClick; selectedMonth is drawn highlighted.
 */
public final class MonthStripAdapter extends RecyclerView.Adapter<MonthStripAdapter.Holder> {
    public final ArrayList<ExchangeRewardState> items = new ArrayList<>();
    public final Function1<ExchangeRewardState, ?> onItemClick;
    public ExchangeRewardState selectedMonth;
    /**
     * Short month names of the default locale are indexed 0 to 11, hence month - 1 when labeling.
     */
    private final String[] monthNames = DateFormatSymbols.getInstance().getShortMonths();

    public MonthStripAdapter(Context context, Function1<ExchangeRewardState, ?> onItemClick) {
        this.onItemClick = onItemClick;
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Ten years on either side plus the current one make 21 years, so 252 entries. The current
        // month sits at index 120 + month - 1, for example 124 for May.
        for (int y = year - 10; y <= year + 10; y++) {
            for (int m = 1; m <= 12; m++) {
                items.add(new ExchangeRewardState(y, m));
            }
        }
        // Calendar.MONTH counts from 0, so the +1 matches the list's 1..12 months and lets equals
        // find the entry.
        selectedMonth = new ExchangeRewardState(year, now.get(Calendar.MONTH) + 1);
    }

    /** The month at a position, or null outside the strip. */
    public ExchangeRewardState monthAt(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int indexOf(ExchangeRewardState month) {
        // Gives -1 for a month outside the strip, since the lookup compares year and month through
        // equals.
        return items.indexOf(month);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_strip, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ExchangeRewardState month = items.get(position);
        boolean selected = month.equals(selectedMonth);
        holder.label.setText(holder.label.getContext().getString(R.string.calendar_month_label, monthNames[month.month - 1], month.year));
        holder.label.setSelected(selected);
        holder.label.setBackgroundResource(selected ? R.drawable.bg_month_selected : R.drawable.bg_month);
        holder.label.setTextColor(holder.label.getContext().getColor(selected ? R.color.calendar_on_selected : R.color.calendar_text));
        holder.itemView.setOnClickListener(v -> onItemClick.invoke(month));
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(View view) {
            super(view);
            label = view.findViewById(R.id.tv_month_label);
        }
    }
}
