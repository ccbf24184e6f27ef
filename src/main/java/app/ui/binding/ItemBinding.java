package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of several six-view layouts, told apart by kind (the code also names it
 * bindings.ItemBinding, common.ItemBinding, app.layout.ItemBinding and MainActivityBinding).
 * Kind 1 main screen: root drawer, drawer again, drawer content binding, app bar binding, bottom
 * bar binding, bottom navigation view. Kind 2 onboarding: root, the four goal cards, progress.
 * Kind 8 app bar: back icon, root, add button, menu area, menu icon, title.
 */
public final class ItemBinding {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final int kind;
    // The onboarding names of the six views.
    public final Object root;
    public final Object optionOne;
    public final Object optionTwo;
    public final Object optionThree;
    public final Object optionFour;
    public final Object progressBar;

    public ItemBinding(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.kind = kind;
        this.root = first;
        this.optionOne = second;
        this.optionTwo = third;
        this.optionThree = fourth;
        this.optionFour = fifth;
        this.progressBar = sixth;
    }

    public View getRoot() {
        return (View) (this.kind == 8 ? this.second : this.first);
    }

    public DrawerLayout getDrawerLayout() {
        return (DrawerLayout) this.second;
    }

    public RewardItemBinding getDrawerScene() {
        return (RewardItemBinding) this.third;
    }

    public ItemBinding getAppBar() {
        return (ItemBinding) this.fourth;
    }

    public MainBottomBarBinding getBottomBar() {
        return (MainBottomBarBinding) this.fifth;
    }

    public BottomNavigationView getBottomNav() {
        return (BottomNavigationView) this.sixth;
    }

    public ImageView getBackIcon() {
        return (ImageView) this.first;
    }

    public TextView getToolbarTitle() {
        return (TextView) this.sixth;
    }
}
