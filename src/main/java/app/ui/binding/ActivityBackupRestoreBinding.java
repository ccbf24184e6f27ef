package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of a statistics list row (StatAdapter kind 1): the root LinearLayout with its title,
 * detail and info texts.
 */
public final class ActivityBackupRestoreBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView detailText;
    public final TextView infoText;

    public ActivityBackupRestoreBinding(LinearLayout root, TextView titleText, TextView detailText, TextView infoText) {
        this.root = root;
        this.titleText = titleText;
        this.detailText = detailText;
        this.infoText = infoText;
    }
}
