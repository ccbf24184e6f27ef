package tasks;

import com.ixdarex.dailystarpro2.ui.scene.ItemStatsActivity;

/**
 * Work posted to a view's message queue. Kind 15: the item-statistics screen has finished its
 * first layout, so its category and range tabs may now react to taps.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;

    public PostedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
            default:
                ((ItemStatsActivity) target).isInitializing = false;
                return;
        }
    }
}
