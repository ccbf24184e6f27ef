/*
 * Holds the backup and restore screen's four views, each final and set once by the constructor.
 */
package binding;

import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/** Views of the backup and restore screen (layout activity_backup_restore). */
public final class ActivityBackupRestoreBinding {
    public final LinearLayout rootView;
    public final MaterialButton exportButton;
    public final MaterialButton importButton;
    public final MaterialToolbar toolbar;

    /**
     * The two buttons share a type, so swapping export and import in a call compiles and crosses
     * their fields.
     */
    public ActivityBackupRestoreBinding(LinearLayout rootView, MaterialButton exportButton, MaterialButton importButton, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.exportButton = exportButton;
        this.importButton = importButton;
        this.toolbar = toolbar;
    }
}
