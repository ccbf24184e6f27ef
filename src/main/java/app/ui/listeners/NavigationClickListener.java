package app.ui.listeners;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation (back arrow) click: closes the screen. Kinds 4 briefing list, 5 legal page,
 * 7 privacy and data.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public NavigationClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
