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
 * Kinds 4 to 7 are list rows, read through the named fields below: 4 a statistics badge row,
 * 5 a check-in log row, 6 an exchange history card (item_reward_history), 7 a reward card
 * (item_reward).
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
    // The list rows' names of the views.
    public Object card;
    public Object cardRoot;
    public Object button;
    public Object amount;
    public Object amountText;
    public Object iconText;
    public Object iconImage;
    public Object name;
    public Object nameText;
    public Object titleText;
    public Object timeText;
    public Object taskName;
    public Object statusText;
    public Object badgeText;
    public Object pointsText;
    public Object countText;
    public Object dateText;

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
        switch (kind) {
            case 4:
                countText = second;
                iconText = third;
                iconImage = fourth;
                dateText = fifth;
                nameText = sixth;
                break;
            case 5:
                cardRoot = first;
                badgeText = second;
                pointsText = third;
                statusText = fourth;
                taskName = fifth;
                timeText = sixth;
                break;
            case 6:
                amountText = second;
                iconText = third;
                iconImage = fourth;
                titleText = fifth;
                timeText = sixth;
                break;
            case 7:
                card = first;
                button = second;
                amount = third;
                iconText = fourth;
                iconImage = fifth;
                name = sixth;
                break;
            default:
                break;
        }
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
