package actions;

import com.ixdarex.dailystarpro2.ui.briefing.PeriodBriefingActivity;

/**
 * Posted UI steps, chosen by kind. Kind 8: the briefing screen's save has been under way long
 * enough; taps on Save image and Share are taken again.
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
        }
    }
}
