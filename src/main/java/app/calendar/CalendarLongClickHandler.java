/*
 * Long-click listener whose type picks what the target is. Type 0 treats the target as a
 * CalendarFragment and builds a year-and-month picker dialog; any other type forwards to
 * CreateTaskActivity.handleLongClick. The pickers start at the view model's current year and
 * month, and the positive button passes both pickers to a CalendarDialogListener. Both branches
 * return true, so the long click is consumed.
 */
package app.calendar;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import app.work.ToolbarUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment;
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity;
import kotlin.ranges.RangesKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class CalendarLongClickHandler implements View.OnLongClickListener {
    public final int type;
    /**
     * This is cast according to type. It must be a CalendarFragment for type 0 and a
     * CreateTaskActivity otherwise, or onLongClick throws ClassCastException.
     */
    public final Object target;

    public CalendarLongClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0: {
                // Opens a dialog for picking the year and month directly.
                CalendarFragment fragment = (CalendarFragment) this.target;
                Context context = fragment.requireContext();
                View dialogView = LayoutInflater.from(context).inflate(2131427394, null, false);
                NumberPicker yearPicker = (NumberPicker) dialogView.findViewById(2131231343);
                NumberPicker monthPicker = (NumberPicker) dialogView.findViewById(2131231341);
                int year = ((Number) fragment.getCalendarViewModel().yearState.getValue()).intValue();
                int month = ((Number) fragment.getCalendarViewModel().monthState.getValue()).intValue();
                yearPicker.setMinValue(1990);
                yearPicker.setMaxValue(2100);
                // Clamps the current year into 1990 to 2100. For example, 1985 starts the picker
                // at 1990 and 2150 starts it at 2100.
                yearPicker.setValue(RangesKt.coerceIn(year, yearPicker.getMinValue(), yearPicker.getMaxValue()));
                yearPicker.setWrapSelectorWheel(false);
                Locale locale;
                // The locale list exists only from API 24; older versions read the single locale
                // field instead.
                if (Build.VERSION.SDK_INT >= 24) {
                    locale = fragment.getResources().getConfiguration().getLocales().get(0);
                } else {
                    locale = fragment.getResources().getConfiguration().locale;
                }
                DateFormat format = new SimpleDateFormat("MMM", locale);
                Calendar calendar = Calendar.getInstance(locale);
                String[] monthNames = new String[12];
                for (int i = 0; i < 12; i++) {
                    // Fields 2 and 5 are Calendar.MONTH and DAY_OF_MONTH. Setting day 1 keeps each
                    // month from rolling over, as today's day 31 would for a 30-day month, so
                    // every label names the intended month.
                    calendar.set(2, i);
                    calendar.set(5, 1);
                    monthNames[i] = format.format(calendar.getTime());
                }
                monthPicker.setMinValue(1);
                monthPicker.setMaxValue(12);
                monthPicker.setDisplayedValues(monthNames);
                // Picker values run from 1 to 12 while monthNames is indexed from 0 to 11, so
                // value 1 displays monthNames[0].
                monthPicker.setValue(RangesKt.coerceIn(month, 1, 12));
                monthPicker.setWrapSelectorWheel(true);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                builder.setTitle(2131886205);
                builder.setView(dialogView);
                builder.setPositiveButton(2131886712, new CalendarDialogListener(fragment, yearPicker, monthPicker, 0));
                builder.setNegativeButton(2131886216, null);
                ToolbarUtils.showDialog(builder);
                return true;
            }
            default: {
                CreateTaskActivity activity = (CreateTaskActivity) this.target;
                activity.handleLongClick();
                return true;
            }
        }
    }
}
