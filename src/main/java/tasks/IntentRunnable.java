package tasks;

import android.content.Intent;

import com.ixdarex.dailystarpro2.MainActivity;

/**
 * Posted by the main screen for a new intent (kind 1): opens the task it asks for.
 */
public final class IntentRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final Intent intent;

    public IntentRunnable(int kind, MainActivity activity, Intent intent) {
        this.kind = kind;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.activity.handleOpenTaskIntent(this.intent);
    }
}
