/*
 * Serves two layouts through one class. The public constructor takes the drawer content's views
 * from the caller and leaves the row fields unset. inflate builds a reward manager row through the
 * private constructor, which passes null for every drawer view and then looks the row views up by
 * id. Code holding an instance must know which kind it has, because the other kind's fields are
 * null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ixdarex.dailystarpro2.R;

/**
 * Binding of the drawer content: the current scene's card, the scene list and the three footer
 * actions; and, made by inflate, of a reward manager row (item_reward_manage), whose views are the
 * fields from emojiIcon on.
 */
public final class RewardItemBinding {
    public final ViewGroup root;
    public final TextView firstAction;
    public final TextView secondAction;
    public final TextView thirdAction;
    public final LinearLayout footerView;
    public final TextView sceneDescription;
    public final TextView editSceneButton;
    public final TextView sceneIcon;
    public final ConstraintLayout headerLayout;
    /**
     * sceneCard is the same object as headerLayout, since both are set from the one argument.
     */
    public final ConstraintLayout sceneCard;
    public final TextView sceneName;
    public final RecyclerView sceneList;
    /**
     * The row fields are not final because they are assigned after the delegating this call, and
     * they stay null on a drawer binding.
     */
    public TextView emojiIcon;
    public ImageView icon;
    public TextView name;
    public TextView points;
    public TextView description;
    public CheckBox checkBox;
    public View selectedIcon;
    public View actionsLayout;
    public View editButton;
    public View deleteButton;

    public RewardItemBinding(ViewGroup root, TextView firstAction, TextView secondAction, TextView thirdAction,
            LinearLayout footerView, TextView sceneDescription, TextView editSceneButton, TextView sceneIcon,
            ConstraintLayout headerLayout, TextView sceneName, RecyclerView sceneList) {
        this.root = root;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.footerView = footerView;
        this.sceneDescription = sceneDescription;
        this.editSceneButton = editSceneButton;
        this.sceneIcon = sceneIcon;
        this.headerLayout = headerLayout;
        this.sceneCard = headerLayout;
        this.sceneName = sceneName;
        this.sceneList = sceneList;
    }

    private RewardItemBinding(MaterialCardView root) {
        // Delegating with ten nulls makes the row the root and sets every drawer view to null
        // before the row lookups run.
        this(root, null, null, null, null, null, null, null, null, null, null);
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
        // The parent goes to the inflater so the row's layout attributes become LayoutParams for
        // that parent.
        return new RewardItemBinding((MaterialCardView) inflater.inflate(R.layout.item_reward_manage, parent, attach));
    }
}
