/*
 * Drives the splash screen. It hands 8 and the activity to ScreenController, applies the
 * activity's theme through applyTheme with a fresh TypedValue, and attaches a RewardRepository
 * built from this presenter as the decor view's hierarchy-change listener.
 */
package app.splash;

import app.dump.ScreenController;
import app.reward.RewardRepository;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.ixdarex.dailystarpro2.SplashActivity;

public final class SplashPresenter extends ScreenController {
    public final RewardRepository hierarchyListener;

    public SplashPresenter(SplashActivity activity) {
        super(8, activity);
        // The listener is created once here, and each configureTheme call attaches the same
        // instance.
        this.hierarchyListener = new RewardRepository(this, activity);
    }

    @Override
    public final void configureTheme() {
        SplashActivity splashActivity = (SplashActivity) this.activity;
        Resources.Theme theme = splashActivity.getTheme();
        applyTheme(theme, new TypedValue());
        ((ViewGroup) splashActivity.getWindow().getDecorView()).setOnHierarchyChangeListener(this.hierarchyListener);
    }
}
