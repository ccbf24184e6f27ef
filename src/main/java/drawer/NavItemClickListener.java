package drawer;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A bottom-bar tab click selects the matching item of the (hidden) bottom navigation view.
 */
public final class NavItemClickListener implements View.OnClickListener {
    public final BottomNavigationView bottomNav;
    public final int index;

    public NavItemClickListener(BottomNavigationView bottomNav, int index) {
        this.bottomNav = bottomNav;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.bottomNav.setSelectedItemId(this.bottomNav.getMenu().getItem(this.index).getItemId());
    }
}
