/*
 * Holds the scene detail screen's views for the code that drives the screen, which reads these
 * fields rather than searching the view tree. Every field is final and assigned once in the
 * constructor, in the same order as its parameters, so the binding keeps pointing at the same
 * views for as long as it is held.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** View binding of the scene detail screen (layout activity_scene_detail). */
public final class SceneDetailBinding {
    public final CoordinatorLayout rootView;
    /** bar_selection: the selection-mode action bar. */
    public final LinearLayout selectionBar;
    /** btn_new_task. */
    public final LinearLayout todoAction;
    /** btn_manage_cancel: leaves selection mode. */
    public final LinearLayout moveAction;
    /** btn_manage_delete. */
    public final LinearLayout deleteAction;
    /** btn_manage_export. */
    public final LinearLayout signAction;
    /** btn_sel_import: hidden in selection mode. */
    public final LinearLayout normalBar;
    /** btn_sel_mode: toggles selection mode. */
    public final LinearLayout section;
    public final MaterialCheckBox selectAllCheckBox;
    public final LinearLayout emptyView;
    public final FloatingActionButton fab;
    public final TextView selectionCountText;
    public final RecyclerView recyclerView;
    public final LinearLayout selectAllRow;
    public final LinearLayout headerLayout;
    public final TextView sceneIcon;
    public final TextView sceneDescription;
    /**
     * Typed as MaterialToolbar, so callers can set its navigation and menu without a cast.
     */
    public final MaterialToolbar titleBar;

    /**
     * Takes eighteen views in a fixed order. Ten parameters are LinearLayout and three are
     * TextView, so the compiler cannot catch two of the same type being swapped. Such a swap
     * leaves any code that reads those fields working on the other view.
     */
    public SceneDetailBinding(CoordinatorLayout rootView, LinearLayout selectionBar, LinearLayout todoAction,
                              LinearLayout moveAction, LinearLayout deleteAction, LinearLayout signAction,
                              LinearLayout normalBar, LinearLayout section, MaterialCheckBox selectAllCheckBox,
                              LinearLayout emptyView, FloatingActionButton fab, TextView selectionCountText,
                              RecyclerView recyclerView, LinearLayout selectAllRow, LinearLayout headerLayout,
                              TextView sceneIcon, TextView sceneDescription, MaterialToolbar titleBar) {
        // Each assignment copies its parameter as is. Nothing here checks for null, so a missing
        // view only surfaces when a caller first uses that field.
        this.rootView = rootView;
        this.selectionBar = selectionBar;
        this.todoAction = todoAction;
        this.moveAction = moveAction;
        this.deleteAction = deleteAction;
        this.signAction = signAction;
        this.normalBar = normalBar;
        this.section = section;
        this.selectAllCheckBox = selectAllCheckBox;
        this.emptyView = emptyView;
        this.fab = fab;
        this.selectionCountText = selectionCountText;
        this.recyclerView = recyclerView;
        this.selectAllRow = selectAllRow;
        this.headerLayout = headerLayout;
        this.sceneIcon = sceneIcon;
        this.sceneDescription = sceneDescription;
        this.titleBar = titleBar;
    }
}
