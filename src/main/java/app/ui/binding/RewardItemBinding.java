package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the drawer content: the current scene's card, the scene list and the three footer
 * actions.
 */
public final class RewardItemBinding {
    public final LinearLayout root;
    public final TextView firstAction;
    public final TextView secondAction;
    public final TextView thirdAction;
    public final LinearLayout footerView;
    public final TextView sceneDescription;
    public final TextView editSceneButton;
    public final TextView sceneIcon;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout sceneCard;
    public final TextView sceneName;
    public final RecyclerView sceneList;

    public RewardItemBinding(LinearLayout root, TextView firstAction, TextView secondAction, TextView thirdAction,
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
}
