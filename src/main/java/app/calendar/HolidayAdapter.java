/*
 * Binds the public items list of CalendarTaskRow values to rows inflated from item_calendar_task.
 * Each row gets its name, a time, a status label with its color and an optional remark. The time
 * comes from the check-in time when there is one, else from the planned executeTime. The status
 * string picks one of four label and color pairs.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.checkin.CalendarTaskRow;

import com.ixdarex.dailystarpro2.R;

import java.util.Collections;
import java.util.List;

/**
 * The task rows of the day selected in the calendar: name, time, state and remark.
 */
public final class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.Holder> {
    public List<CalendarTaskRow> items = Collections.emptyList();

    public HolidayAdapter(Context context) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_task, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CalendarTaskRow row = items.get(position);
        Context context = holder.itemView.getContext();
        holder.name.setText(row.taskName);
        // A stored check-in time (yyyy-MM-ddTHH:mm:ss.000) shows its HH:mm, as the check-in log does.
        String time = row.checkinTime != null ? row.checkinTime : row.executeTime;
        // A value of at least 16 characters is cut to characters 11 through 15, the HH:mm after
        // the T. A shorter value, such as a plain HH:mm executeTime, is shown as it is.
        holder.time.setText(time.length() >= 16 ? time.substring(11, 16) : time);
        int status;
        int color;
        // Any status other than normal, makeup or ignored shows as pending in the plain text
        // color. Ignored rows reuse the dimmed other-month color.
        switch (row.status) {
            case "normal":
                status = R.string.calendar_row_done;
                color = R.color.calendar_done;
                break;
            case "makeup":
                status = R.string.calendar_row_makeup;
                color = R.color.calendar_makeup;
                break;
            case "ignored":
                status = R.string.calendar_row_ignored;
                color = R.color.calendar_other_month;
                break;
            default:
                status = R.string.calendar_row_pending;
                color = R.color.calendar_text;
        }
        holder.status.setText(status);
        holder.status.setTextColor(context.getColor(color));
        holder.remark.setText(row.remark);
        // Visibility is set on every bind, not only hidden. Otherwise a reused holder that showed
        // a remark would keep it for a row whose remark is empty.
        holder.remark.setVisibility(row.remark.isEmpty() ? View.GONE : View.VISIBLE);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;
        final TextView status;
        final TextView remark;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_row_name);
            time = view.findViewById(R.id.tv_row_time);
            status = view.findViewById(R.id.tv_row_status);
            remark = view.findViewById(R.id.tv_row_remark);
        }
    }
}
