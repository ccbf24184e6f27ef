package runnables;

import com.ixdarex.dailystarpro2.MainActivity;

/**
 * Posted by the main screen once it is built (kind 6): opens the task that the launch intent asks
 * for.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ActivityRunnable(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handleOpenTaskIntent(this.activity.getIntent());
    }
}
