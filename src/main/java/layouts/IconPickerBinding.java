/*
 * Holds the views of the icon picker sheet in final fields set once by the constructor; getRoot
 * returns the outer LinearLayout.
 */
package layouts;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of the icon picker sheet (layout 0x7f0b003f). */
public final class IconPickerBinding {
    public final LinearLayout rootLayout;
    public final ImageButton closeButton;
    public final RecyclerView categoryList;
    public final TextView emptyView;
    /**
     * iconGrid and categoryList are separate RecyclerViews, and each needs its own adapter and
     * layout manager before it shows items.
     */
    public final RecyclerView iconGrid;
    public final ImageButton clearButton;
    public final EditText searchInput;

    /**
     * Nothing is checked for null; every argument is stored as given.
     */
    public IconPickerBinding(LinearLayout rootLayout, ImageButton closeButton, RecyclerView categoryList, TextView emptyView,
                             RecyclerView iconGrid, ImageButton clearButton, EditText searchInput) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.categoryList = categoryList;
        this.emptyView = emptyView;
        this.iconGrid = iconGrid;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
