/*
 * Inflates one task row and looks up all its views by id in the constructor; because the
 * constructor is private, inflate is the only way to build one. The row's root is a
 * MaterialCardView, exposed both as root and as card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.ixdarex.dailystarpro2.R;

/** Views of one Home task row (layout item_task). */
public final class ItemTaskBinding {
    /**
     * root and card refer to the same object, so code may use either name.
     */
    public final MaterialCardView root;
    public final MaterialCardView card;
    public final View accentBar;
    public final TextView iconText;
    public final TextView titleText;
    public final TextView descriptionText;
    public final LinearLayout statusBackground;
    public final TextView statusIcon;
    public final TextView statusText;
    public final View topLine;
    public final View bottomLine;
    public final TextView timeText;
    public final LinearLayout pointsContainer;
    public final View pointsIconBg;
    public final TextView pointsCount;
    public final LinearLayout badgeContainer;
    public final View badgeIconBg;
    public final TextView badgeEmoji;
    public final TextView badgeCount;
    public final Button checkButton;
    public final Button actionButton;

    /**
     * Each lookup returns null when the layout lacks that id, which leaves the field null instead
     * of failing here.
     */
    private ItemTaskBinding(MaterialCardView root) {
        this.root = root;
        this.card = root;
        this.accentBar = root.findViewById(R.id.task_accent_bar);
        this.iconText = root.findViewById(R.id.task_icon_text);
        this.titleText = root.findViewById(R.id.task_title_text);
        this.descriptionText = root.findViewById(R.id.task_description_text);
        this.statusBackground = root.findViewById(R.id.task_status_background);
        this.statusIcon = root.findViewById(R.id.task_status_icon);
        this.statusText = root.findViewById(R.id.task_status_text);
        this.topLine = root.findViewById(R.id.task_top_line);
        this.bottomLine = root.findViewById(R.id.task_bottom_line);
        this.timeText = root.findViewById(R.id.task_time_text);
        this.pointsContainer = root.findViewById(R.id.task_points_container);
        this.pointsIconBg = root.findViewById(R.id.task_points_icon_bg);
        this.pointsCount = root.findViewById(R.id.task_points_count);
        this.badgeContainer = root.findViewById(R.id.task_badge_container);
        this.badgeIconBg = root.findViewById(R.id.task_badge_icon_bg);
        this.badgeEmoji = root.findViewById(R.id.task_badge_emoji);
        this.badgeCount = root.findViewById(R.id.task_badge_count);
        this.checkButton = root.findViewById(R.id.task_check_button);
        this.actionButton = root.findViewById(R.id.task_action_button);
    }

    public static ItemTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach set to false lets the parent supply
        // LayoutParams while still returning the row itself. Passing true to the inflater would
        // return the parent instead, which the MaterialCardView cast below could not accept.
        View view = inflater.inflate(R.layout.item_task, parent, false);
        // Attaching is done by hand only when asked, and it needs a non-null parent: with
        // attachToParent true and a null parent, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemTaskBinding((MaterialCardView) view);
    }
}
