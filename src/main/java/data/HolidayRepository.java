package data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of one included stat tile (layout item_stat_tile): a label over a value. Not a
 * repository: the statistics screens call their tile binding by this name.
 */
public final class HolidayRepository {
    public final LinearLayout root;
    public final TextView label;
    public final TextView valueText;

    private HolidayRepository(LinearLayout root, TextView label, TextView valueText) {
        this.root = root;
        this.label = label;
        this.valueText = valueText;
    }

    public static HolidayRepository bind(View view) {
        TextView label = ViewBindings.findChildViewById(view, com.ixdarex.dailystarpro2.R.id.stat_label);
        TextView value = ViewBindings.findChildViewById(view, com.ixdarex.dailystarpro2.R.id.stat_value);
        if (label == null || value == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(label == null ? com.ixdarex.dailystarpro2.R.id.stat_label : com.ixdarex.dailystarpro2.R.id.stat_value));
        }
        return new HolidayRepository((LinearLayout) view, label, value);
    }
}
