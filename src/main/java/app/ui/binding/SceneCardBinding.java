/*
 * Holds the views of one scene card so callers reach each through a field instead of looking it
 * up. Every field is final and set once by the constructor, so a binding keeps pointing at the
 * same views for as long as it is held.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

/** View binding of one scene card in the scene list. */
public final class SceneCardBinding {
    public final MaterialCardView cardView;
    /** Edit, delete and copy actions, hidden in selection mode. */
    public final LinearLayout normalActions;
    public final LinearLayout editLayout;
    public final LinearLayout deleteLayout;
    public final TextView iconText;
    public final LinearLayout copyLayout;
    public final MaterialCheckBox checkBox;
    public final TextView nameText;
    public final TextView descriptionText;
    public final TextView countText;
    /** Shown on the current (default) scene. */
    public final TextView defaultBadge;

    /**
     * Stores each argument unchanged, with no null check. Four LinearLayout parameters and five
     * TextView parameters share types, so passing two of them in the wrong order still compiles
     * and silently swaps their fields.
     */
    public SceneCardBinding(MaterialCardView cardView, LinearLayout normalActions, LinearLayout editLayout, LinearLayout deleteLayout,
                            TextView iconText, LinearLayout copyLayout, MaterialCheckBox checkBox, TextView nameText,
                            TextView descriptionText, TextView countText, TextView defaultBadge) {
        this.cardView = cardView;
        this.normalActions = normalActions;
        this.editLayout = editLayout;
        this.deleteLayout = deleteLayout;
        this.iconText = iconText;
        this.copyLayout = copyLayout;
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.countText = countText;
        this.defaultBadge = defaultBadge;
    }
}
