package app.ui.layout;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding of a layout with a LinearLayout root and three views: the legal web view screen
 * (progress bar, toolbar, web view).
 */
public final class ActivityBackupRestoreBinding {
    public final LinearLayout root;
    public final View progressWeb;
    public final View toolbar;
    public final View webView;

    public ActivityBackupRestoreBinding(LinearLayout root, View progressWeb, View toolbar, View webView) {
        this.root = root;
        this.progressWeb = progressWeb;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
