/*
 * Gathers the Settings tab's views, typed as the layout's widgets, for the code that fills in and
 * wires up the tab. The constructor takes twenty views and derives three more fields from them
 * rather than from new arguments. The binding therefore holds twenty-three fields but only twenty
 * distinct views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of the Settings tab (layout fragment_settings). The header's title, its menu button, the
 * picture and the update-check row are also reached as headerText, menuButton, imageButton and
 * submitButton.
 */
public final class SettingsBinding {
    public final ScrollView rootView;
    public final MaterialButton btnBack;
    public final MaterialCardView pictureCard;
    public final View contactDivider;
    public final ImageView imageView;
    public final LinearLayout rowAbout;
    public final LinearLayout rowArchives;
    public final LinearLayout rowCalendar;
    public final LinearLayout rowChainDetail;
    public final LinearLayout rowChainReward;
    public final LinearLayout rowCollectibles;
    public final LinearLayout rowContact;
    public final LinearLayout rowLanguage;
    public final LinearLayout rowReminderSettings;
    public final LinearLayout rowMenu;
    public final SwitchCompat switchLunar;
    public final SwitchCompat switchSuccessSound;
    public final TextView tvLanguage;
    public final TextView tvReminderStatus;
    public final TextView headerText;
    /**
     * These fields are typed as View, so callers reach only View methods through them. The
     * LinearLayout and ImageView types are available through the matching fields.
     */
    public final View menuButton;
    public final View imageButton;
    public final View submitButton;

    /**
     * Stores twenty arguments without checks. Ten LinearLayout rows are passed one after another,
     * so a misordered call compiles and binds a row to the wrong field.
     */
    public SettingsBinding(ScrollView rootView, MaterialButton btnBack, MaterialCardView pictureCard, View contactDivider, ImageView imageView, LinearLayout rowAbout, LinearLayout rowArchives, LinearLayout rowCalendar, LinearLayout rowChainDetail, LinearLayout rowChainReward, LinearLayout rowCollectibles, LinearLayout rowContact, LinearLayout rowLanguage, LinearLayout rowReminderSettings, LinearLayout rowMenu, SwitchCompat switchLunar, SwitchCompat switchSuccessSound, TextView tvLanguage, TextView tvReminderStatus, TextView headerText) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.pictureCard = pictureCard;
        this.contactDivider = contactDivider;
        this.imageView = imageView;
        this.rowAbout = rowAbout;
        this.rowArchives = rowArchives;
        this.rowCalendar = rowCalendar;
        this.rowChainDetail = rowChainDetail;
        this.rowChainReward = rowChainReward;
        this.rowCollectibles = rowCollectibles;
        this.rowContact = rowContact;
        this.rowLanguage = rowLanguage;
        this.rowReminderSettings = rowReminderSettings;
        this.rowMenu = rowMenu;
        this.switchLunar = switchLunar;
        this.switchSuccessSound = switchSuccessSound;
        this.tvLanguage = tvLanguage;
        this.tvReminderStatus = tvReminderStatus;
        this.headerText = headerText;
        // These three are the very objects stored above, not copies: menuButton is rowMenu,
        // imageButton is imageView and submitButton is rowContact. A view keeps a single click
        // listener, so a listener set through one name replaces one set through the other.
        this.menuButton = rowMenu;
        this.imageButton = imageView;
        this.submitButton = rowContact;
    }
}
