package actions;

import com.ixdarex.dailystarpro2.ui.briefing.PeriodBriefingActivity;
import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity;
import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment;

/**
 * Posted UI steps, chosen by kind. Kind 8: the briefing screen's save has been under way long
 * enough; taps on Save image and Share are taken again. Kind 17: the check-in log's task spinner
 * has been filled, so its selections filter again. Kind 18: the statistics tab's first layout is
 * done, so its tab and period setters act again.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 8) {
            PeriodBriefingActivity activity = (PeriodBriefingActivity) target;
            activity.loading = false;
            activity.binding.primaryButton.setEnabled(true);
            activity.binding.secondaryButton.setEnabled(true);
        } else if (kind == 17) {
            ((CheckinLogActivity) target).autoLoad = false;
        } else if (kind == 18) {
            ((StatisticsFragment) target).isInitializing = false;
        }
    }
}
