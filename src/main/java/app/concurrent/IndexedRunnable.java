package app.concurrent;

import com.ixdarex.dailystarpro2.ui.statistics.CheckinLogActivity;
import com.ixdarex.dailystarpro2.ui.statistics.StatisticsFragment;

/**
 * Work posted to a screen's root view once its first setup pass is done. Kinds: 17 lets the
 * check-in log's task spinner load on selection; 18 lets the statistics tabs and periods react.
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
        switch (kind) {
            case 17:
                ((CheckinLogActivity) target).autoLoad = false;
                return;
            default:
                ((StatisticsFragment) target).isInitializing = false;
        }
    }
}
