/*
 * Handles the check-in log screen's buttons with one listener class whose index picks the action:
 * 0 closes the screen, 1 asks the view model for the next page, 2 opens the date picker with true,
 * and any other index opens it with false.
 */
package app.statistics;

import android.view.View;

import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity;

public final class CheckinLogClickListener implements View.OnClickListener {
    public final int index;
    public final CheckinLogActivity activity;

    public CheckinLogClickListener(CheckinLogActivity checkinLogActivity, int index) {
        this.index = index;
        this.activity = checkinLogActivity;
    }

    @Override
    public final void onClick(View view) {
        CheckinLogActivity checkinLogActivity = this.activity;
        switch (this.index) {
            case 0: {
                int defaultIndex = CheckinLogActivity.DEFAULT_INDEX;
                checkinLogActivity.finish();
                return;
            }
            case 1: {
                int defaultIndex = CheckinLogActivity.DEFAULT_INDEX;
                checkinLogActivity.getViewModel().loadNextPage();
                return;
            }
            case 2: {
                int defaultIndex = CheckinLogActivity.DEFAULT_INDEX;
                checkinLogActivity.showDatePicker(true);
                return;
            }
            // Every index above 2, and any negative one, lands here.
            default: {
                int defaultIndex = CheckinLogActivity.DEFAULT_INDEX;
                checkinLogActivity.showDatePicker(false);
                return;
            }
        }
    }
}
