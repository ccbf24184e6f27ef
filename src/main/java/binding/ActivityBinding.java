/*
 * Holds the reward manager's views under field names that differ from the constructor's parameter
 * names. Each field receives the parameter at its own position, and the assignments below spell
 * out that pairing.
 */
package binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the reward manager (activity_reward_manage): the selection bar with its select-all row,
 * box and count, the five batch actions, the list, the search field, the add button and the
 * toolbar.
 */
public final class ActivityBinding {
    public final CoordinatorLayout root;
    public final LinearLayout selectionBar;
    public final TextView bllContentContainer;
    public final TextView blLovInput;
    public final TextView etNormalizedPoint;
    public final TextView et_bg_color;
    public final TextView rb_btn_styleToggle;
    public final MaterialCheckBox llContent;
    public final FloatingActionButton fab;
    public final TextView tvEmpty;
    public final RecyclerView recyclerView;
    public final LinearLayout cmcResultItem;
    public final EditText etPlaceholder;
    public final MaterialToolbar tl_header;

    /**
     * Five TextView parameters follow one another, so callers must keep the order cancel, delete,
     * export, bottom, top. A swap compiles and crosses the fields.
     */
    public ActivityBinding(CoordinatorLayout root, LinearLayout selectionBar, TextView cancelAction,
            TextView deleteAction, TextView exportAction, TextView bottomAction, TextView topAction,
            MaterialCheckBox selectAll, FloatingActionButton fab, TextView countLabel, RecyclerView recyclerView,
            LinearLayout selectAllRow, EditText search, MaterialToolbar toolbar) {
        // bllContentContainer takes cancelAction, blLovInput takes deleteAction, etNormalizedPoint
        // takes exportAction, et_bg_color takes bottomAction and rb_btn_styleToggle takes
        // topAction. Likewise llContent takes selectAll, tvEmpty takes countLabel, cmcResultItem
        // takes selectAllRow, etPlaceholder takes search and tl_header takes toolbar.
        this.root = root;
        this.selectionBar = selectionBar;
        this.bllContentContainer = cancelAction;
        this.blLovInput = deleteAction;
        this.etNormalizedPoint = exportAction;
        this.et_bg_color = bottomAction;
        this.rb_btn_styleToggle = topAction;
        this.llContent = selectAll;
        this.fab = fab;
        this.tvEmpty = countLabel;
        this.recyclerView = recyclerView;
        this.cmcResultItem = selectAllRow;
        this.etPlaceholder = search;
        this.tl_header = toolbar;
    }
}
