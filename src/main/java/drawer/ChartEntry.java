package drawer;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * One bottom-bar tab: its navigation destination, icon and label.
 */
public final class ChartEntry {
    public final int id;
    public final ImageView icon;
    public final TextView label;

    public ChartEntry(int id, ImageView icon, TextView label) {
        this.id = id;
        this.icon = icon;
        this.label = label;
    }
}
