/*
 * Formats a date picked in a DatePickerDialog as a zero-padded year-month-day string and applies
 * it as either the start or the end bound of the check-in log filter, depending on the flag given
 * at construction. Either branch stores the string on the activity, shows it in a header text
 * view, copies it into the view model and re-runs the view model's filtering.
 */
package app.statistics;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.ui.binding.ProgressListBinding;
import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

public final class CheckinDateListener implements DatePickerDialog.OnDateSetListener {
    public final boolean isStart;
    public final CheckinLogActivity activity;

    public CheckinDateListener(boolean z, CheckinLogActivity checkinLogActivity) {
        this.isStart = z;
        this.activity = checkinLogActivity;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // DatePicker months are zero-based, so month index 0 becomes "01" here. Locale.US keeps
        // the digits ASCII whatever the device locale is, so the string stays comparable with
        // other stored dates.
        String format = String.format(Locale.US, "%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i), Integer.valueOf(i2 + 1), Integer.valueOf(i3)}, 3));
        boolean z = this.isStart;
        CheckinLogActivity checkinLogActivity = this.activity;
        if (z) {
            checkinLogActivity.startDate = format;
            ProgressListBinding progressListBinding = checkinLogActivity.binding;
            // binding is a lateinit property, so reading it before the activity assigns it throws
            // instead of continuing with null.
            if (progressListBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The start date is shown in titleText and the end date in subtitleText, so each
            // header mirrors the bound it belongs to.
            progressListBinding.titleText.setText(format);
            CheckinLogViewModel viewModel = checkinLogActivity.getViewModel();
            viewModel.startDate = format;
            viewModel.applyFilters();
            return;
        }
        checkinLogActivity.endDate = format;
        ProgressListBinding progressListBinding2 = checkinLogActivity.binding;
        if (progressListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        progressListBinding2.subtitleText.setText(format);
        CheckinLogViewModel viewModel2 = checkinLogActivity.getViewModel();
        viewModel2.endDate = format;
        viewModel2.applyFilters();
    }
}
