/*
 * Click handler whose behaviour is fixed by the id given at construction. Ids 0 and 1 close the
 * activity, id 2 calls save(false), and any other id calls save(true).
 */
package briefing;

import android.view.View;

import com.ixdarex.dailystarpro2.ui.briefing.PeriodBriefingActivity;

public final class PeriodBriefingClickListener implements View.OnClickListener {
    public final PeriodBriefingActivity activity;
    public final int id;

    public PeriodBriefingClickListener(PeriodBriefingActivity periodBriefingActivity, int id) {
        this.id = id;
        this.activity = periodBriefingActivity;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.finish();
                return;
            case 2:
                this.activity.save(false);
                return;
            default:
                this.activity.save(true);
                return;
        }
    }
}
