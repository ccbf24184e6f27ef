package app.statistics;

import android.view.View;

import app.ui.binding.ProgressListBinding;

import kotlin.jvm.internal.Intrinsics;

import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity;

/**
 * A long press clears one date bound: index 0 clears the start date and any other index clears the
 * end date.
 */
public final class CheckinLogLongClickListener implements View.OnLongClickListener {
    public final int index;
    public final CheckinLogActivity activity;

    public CheckinLogLongClickListener(CheckinLogActivity checkinLogActivity, int index) {
        this.index = index;
        this.activity = checkinLogActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.index) {
            case 0:
                CheckinLogActivity checkinLogActivity = this.activity;
                // The activity field, its label and the view model are all reset, so the shown
                // text and the filter agree before refresh reloads.
                checkinLogActivity.startDate = null;
                ProgressListBinding progressListBinding = checkinLogActivity.binding;
                if (progressListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                progressListBinding.titleText.setText(checkinLogActivity.getString(2131886240));
                CheckinLogViewModel viewModel = checkinLogActivity.getViewModel();
                viewModel.startDate = null;
                viewModel.applyFilters();
                // Returning true consumes the long press, so no click fires after it.
                return true;
            default:
                CheckinLogActivity logActivity = this.activity;
                logActivity.endDate = null;
                ProgressListBinding listBinding = logActivity.binding;
                if (listBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                listBinding.subtitleText.setText(logActivity.getString(2131886241));
                CheckinLogViewModel logViewModel = logActivity.getViewModel();
                logViewModel.endDate = null;
                logViewModel.applyFilters();
                return true;
        }
    }
}
