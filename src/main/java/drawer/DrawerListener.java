package drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ixdarex.dailystarpro2.MainActivity;

/**
 * Reloads the drawer's scene list each time the drawer opens.
 */
public final class DrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final MainActivity activity;

    public DrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        this.activity.observeAlarms();
    }
}
