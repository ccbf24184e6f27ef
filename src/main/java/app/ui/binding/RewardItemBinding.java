package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.ixdarex.dailystarpro2.R;

/**
 * Views of a reward manager row (item_reward_manage).
 */
public final class RewardItemBinding {
    public final MaterialCardView root;
    public final TextView emojiIcon;
    public final ImageView icon;
    public final TextView name;
    public final TextView points;
    public final TextView description;
    public final CheckBox checkBox;
    public final View selectedIcon;
    public final View actionsLayout;
    public final View editButton;
    public final View deleteButton;

    private RewardItemBinding(MaterialCardView root) {
        this.root = root;
        emojiIcon = root.findViewById(R.id.manage_emoji);
        icon = root.findViewById(R.id.manage_icon);
        name = root.findViewById(R.id.manage_name);
        points = root.findViewById(R.id.manage_points);
        description = root.findViewById(R.id.manage_description);
        checkBox = root.findViewById(R.id.manage_check);
        selectedIcon = root.findViewById(R.id.manage_drag);
        actionsLayout = root.findViewById(R.id.manage_actions);
        editButton = root.findViewById(R.id.manage_edit);
        deleteButton = root.findViewById(R.id.manage_delete);
    }

    public static RewardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new RewardItemBinding((MaterialCardView) inflater.inflate(R.layout.item_reward_manage, parent, attach));
    }
}
