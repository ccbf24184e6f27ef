package app.rewards;

import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarex.dailystarpro2.ui.rewards.ExchangeHistoryActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Pages the exchange history list (kind 0). The build drops kind 1, the material date picker's own
 * month-title listener that the library already holds.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object target;

    public ScrollListener(ExchangeHistoryAdapter adapter, ExchangeHistoryActivity target) {
        this.kind = 0;
        this.adapter = adapter;
        this.target = target;
    }


    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        LinearLayoutManager linearLayoutManager = null;
        switch (this.kind) {
            case 0:
                // Only a positive i2 (scrolling down) can trigger loadMore. Upward scrolls and
                // zero-distance callbacks are ignored.
                if (i2 > 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        linearLayoutManager = (LinearLayoutManager) layoutManager;
                    }
                    // Load the next page when the list is scrolled close to its end
                    if (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() >= ((ExchangeHistoryAdapter) this.adapter).getItemCount() - 2) {
                        ((ExchangeHistoryActivity) this.target).getViewModel().loadMore();
                    }
                }
                return;
            default:
                return;
        }
    }

    // Kind 1 as R8 merged it: the date picker's month-title listener, which the material library holds.
    /*
    public ScrollListener(com.google.android.material.datepicker.m_2 target, com.google.android.material.datepicker.x_2 adapter) {
        this.kind = 1;
        this.target = target;
        this.adapter = adapter;
    }
    */

    // Its body, on the date picker's internal classes:
    /*
            default:
                com.google.android.material.datepicker.b_2 constraints = ((com.google.android.material.datepicker.x_2) this.adapter).d;
                com.google.android.material.datepicker.m_2 calendarView = (com.google.android.material.datepicker.m_2) this.target;
                int position;
                // The sign of i picks which child lookup gives the position. If no child view is
                // found, position is -1, which moves the month one back from the constraints
                // month.
                if (i < 0) {
                    LinearLayoutManager manager = (LinearLayoutManager) calendarView.m0.getLayoutManager();
                    View firstVisible = manager.S0(0, manager.v(), false);
                    if (firstVisible == null) {
                        position = -1;
                    } else {
                        position = t0.Z_2.L(firstVisible);
                    }
                } else {
                    position = ((LinearLayoutManager) calendarView.m0.getLayoutManager()).Q0();
                }
                Calendar monthCalendar = com.google.android.material.datepicker.E_2.d(constraints.i.i);
                // Calendar field 2 is MONTH, so position counts whole months, e.g. position 3 from
                // January gives April.
                monthCalendar.add(2, position);
                com.google.android.material.datepicker.t_2 month = calendarView.i0 = new com.google.android.material.datepicker.t_2(monthCalendar);
                TextView monthText = calendarView.r0;
                Calendar titleCalendar = com.google.android.material.datepicker.E_2.d(constraints.i.i);
                titleCalendar.add(2, position);
                // Field 5 is DAY_OF_MONTH. Setting day 1 makes the title date the first of the
                // target month.
                titleCalendar.set(5, 1);
                Calendar firstOfMonth = com.google.android.material.datepicker.E_2.d(titleCalendar);
                firstOfMonth.get(2);
                firstOfMonth.get(1);
                firstOfMonth.getMaximum(7);
                firstOfMonth.getActualMaximum(5);
                firstOfMonth.getTimeInMillis();
                long timeInMillis = firstOfMonth.getTimeInMillis();
                // From API 24 the title is formatted with the "yMMMM" pattern in the default
                // locale. Older versions use DateUtils with flags 8228.
                monthText.setText(Build.VERSION.SDK_INT >= 24
                        ? com.google.android.material.datepicker.E_2.c("yMMMM", Locale.getDefault()).format(new Date(timeInMillis))
                        : DateUtils.formatDateTime(null, timeInMillis, 8228));
                calendarView.V(constraints.i.e(month));
                return;
    */
}
