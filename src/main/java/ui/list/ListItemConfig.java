/*
 * Gives ListItemBase fixed resource ids for the item layout and its default margin; the
 * constructor only passes the context up.
 */
package ui.list;

import android.content.Context;

import ui.base.ListItemBase;

public final class ListItemConfig extends ListItemBase {
    @Override
    public int getItemDefaultMarginResId() {
        return 2131099770;
    }

    @Override
    public int getItemLayoutResId() {
        return 2131427376;
    }

    public ListItemConfig(Context context) {
        super(context);
    }
}
