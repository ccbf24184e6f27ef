/*
 * Holds references to the parts of a card: rows, name and value texts, a checkbox, status and hint
 * texts, dividers and a dismiss view. Its fields use broad types such as View, ViewGroup and
 * TextView. This lets two constructors fill the same fifteen names from different concrete
 * widgets, one built around a MaterialCardView and one around a LinearLayout. Code reading a field
 * only gets the declared type's methods unless it casts.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class DetailCardBinding {
    public final LinearLayout firstRow;
    /**
     * This field is typed as View so it can hold an ImageButton from the first constructor or a
     * LinearLayout from the second.
     */
    public final View expandButton;
    public final LinearLayout secondRow;
    public final TextView hintText;
    public final LinearLayout footerRow;
    public final TextView nameText;
    public final TextView valueText;
    public final LinearLayout thirdRow;
    public final View dividerBottom;
    public final TextView statusText;
    /**
     * This holds a MaterialCardView from the first constructor or a LinearLayout from the second.
     * Both are ViewGroups.
     */
    public final ViewGroup bodyContainer;
    public final MaterialCheckBox checkBox;
    public final View iconView;
    public final View dividerTop;
    public final View dismissView;


    /**
     * This form takes image buttons for iconView and expandButton, and TextViews for both dividers
     * and dismissView. The View fields accept all of them.
     */
    public DetailCardBinding(MaterialCardView bodyContainer, ImageButton iconView, ImageButton expandButton, LinearLayout firstRow, TextView nameText, LinearLayout secondRow, TextView valueText, LinearLayout thirdRow, MaterialCheckBox checkBox, TextView statusText, TextView hintText, TextView dividerTop, TextView dividerBottom, TextView dismissView, LinearLayout footerRow) {
        this.bodyContainer = bodyContainer;
        this.iconView = iconView;
        this.expandButton = expandButton;
        this.firstRow = firstRow;
        this.nameText = nameText;
        this.secondRow = secondRow;
        this.valueText = valueText;
        this.thirdRow = thirdRow;
        this.checkBox = checkBox;
        this.statusText = statusText;
        this.hintText = hintText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dismissView = dismissView;
        this.footerRow = footerRow;
    }

    /**
     * In this form, hintText is a MaterialButton, which extends TextView and so fits its field.
     * dividerTop is a ProgressBar, dividerBottom a RecyclerView and dismissView a MaterialToolbar.
     * Both constructors must assign all fifteen final fields, or the class will not compile.
     */
    public DetailCardBinding(LinearLayout firstRow, LinearLayout secondRow, MaterialButton hintText, TextView nameText, TextView valueText, LinearLayout thirdRow, LinearLayout footerRow, LinearLayout bodyContainer, MaterialCheckBox checkBox, LinearLayout iconView, TextView statusText, ProgressBar dividerTop, RecyclerView dividerBottom, LinearLayout expandButton, MaterialToolbar dismissView) {
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.hintText = hintText;
        this.nameText = nameText;
        this.valueText = valueText;
        this.thirdRow = thirdRow;
        this.footerRow = footerRow;
        this.bodyContainer = bodyContainer;
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.statusText = statusText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.expandButton = expandButton;
        this.dismissView = dismissView;
    }
}
