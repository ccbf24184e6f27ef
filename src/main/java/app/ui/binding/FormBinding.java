/*
 * Holds references to the widgets of a form with a header, two panels, a content area, a card, two
 * switch slots, a title and a toolbar. Its fields use wide types, so two constructors built from
 * quite different widgets fill the same nine names. Only the constructors set state.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FormBinding {
    public final View headerView;
    public final View leftPanel;
    public final View rightPanel;
    public final ViewGroup contentContainer;
    public final View cardView;
    /**
     * enabledSwitch is a View, so it can hold a SwitchCompat or a SwipeRefreshLayout. notifySwitch
     * is a TextView, which a SwitchCompat is through CompoundButton.
     */
    public final View enabledSwitch;
    public final TextView titleText;
    public final TextView notifySwitch;
    public final View toolbar;


    /**
     * This form takes LinearLayouts for the header, both panels and the content area, a
     * MaterialCardView for the card, and a MaterialToolbar for the toolbar.
     */
    public FormBinding(LinearLayout headerView, MaterialCardView cardView, LinearLayout leftPanel, LinearLayout rightPanel, LinearLayout contentContainer, SwitchCompat enabledSwitch, SwitchCompat notifySwitch, TextView titleText, MaterialToolbar toolbar) {
        this.headerView = headerView;
        this.cardView = cardView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.contentContainer = contentContainer;
        this.enabledSwitch = enabledSwitch;
        this.notifySwitch = notifySwitch;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    // The root view is accepted but not stored.
    public FormBinding(SwipeRefreshLayout root, ImageButton headerView, MaterialButton leftPanel, MaterialButton rightPanel, RecyclerView contentContainer, EditText cardView, SwipeRefreshLayout enabledSwitch, TextView titleText, TextView notifySwitch, TextView toolbar) {
        // Each argument here lands in a field of a wider type. headerView gets an ImageButton,
        // both panels get MaterialButtons, contentContainer gets a RecyclerView, cardView gets an
        // EditText and toolbar gets a TextView.
        this.headerView = headerView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.contentContainer = contentContainer;
        this.cardView = cardView;
        this.enabledSwitch = enabledSwitch;
        this.titleText = titleText;
        this.notifySwitch = notifySwitch;
        this.toolbar = toolbar;
    }
}
