/*
 * Listens for destination changes on the navigation controller. Each change passes the tab
 * entries, both colours and the new id to MainActivity.updateNavColors, then updates the toolbar
 * title. For ids outside topLevelIds, it also shows the back icon and hides the app bar's fifth
 * view.
 */
package drawer;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.ixdarex.dailystarpro2.MainActivity;

import java.util.List;
import java.util.Set;

/**
 * On each destination change: tab colours, title bar text, and the back icon in place of the menu
 * icon on destinations that are not tabs.
 */
public final class NavColorUpdater implements NavController.OnDestinationChangedListener {
    /**
     * Ids of the destinations that count as tabs.
     */
    public final Set<Integer> topLevelIds;
    public final MainActivity activity;
    public final List<ChartEntry> entries;
    public final int activeColor;
    public final int inactiveColor;

    public NavColorUpdater(Set<Integer> topLevelIds, MainActivity activity, List<ChartEntry> entries, int activeColor, int inactiveColor) {
        this.topLevelIds = topLevelIds;
        this.activity = activity;
        this.entries = entries;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        int id = destination.getId();
        MainActivity.updateNavColors(this.entries, this.activeColor, this.inactiveColor, id);
        this.activity.updateToolbarTitle(id);
        // Only destinations that are not tabs change icon visibility here; a tab destination
        // leaves both icons as they already are.
        if (!this.topLevelIds.contains(id)) {
            this.activity.binding.getAppBar().getBackIcon().setVisibility(View.VISIBLE);
            ((View) this.activity.binding.getAppBar().fifth).setVisibility(View.GONE);
        }
    }
}
