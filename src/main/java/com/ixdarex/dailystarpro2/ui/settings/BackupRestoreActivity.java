/*
 * Builds the backup and restore settings screen: it inflates a layout, requires an export button,
 * an import button and a toolbar, makes the toolbar the action bar with an up arrow and a title,
 * and attaches click listeners. Two document pickers are registered as fields: one opens an
 * existing file and one creates a new file typed application/octet-stream. Both pickers deliver
 * their result to BackupFilePickerCallback, which tells them apart by an integer tag.
 */
package com.ixdarex.dailystarpro2.ui.settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBindings;

import app.ui.base.BaseActivity;
import app.util.TypedCreateDocument;
import binding.ActivityBackupRestoreBinding;
import app.settings.handlers.BackupButtonClickListener;
import app.settings.handlers.BackupFilePickerCallback;
import app.work.ToolbarUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

public final class BackupRestoreActivity extends BaseActivity {
    public static final int DEFAULT_STATE;
    /**
     * Null until onCreate assigns it; every later read checks for null and calls
     * Intrinsics.throwUninitializedPropertyAccessException with the name "binding".
     */
    public ActivityBackupRestoreBinding binding;
    public boolean suppressListener;
    /**
     * Launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity reaches STARTED. The OpenDocument contract takes an array of MIME
     * types and passes the chosen Uri, or null on cancel, to the callback built with tag 0.
     */
    public final ActivityResultLauncher<String[]> restoreLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new BackupFilePickerCallback(this, 0));
    /**
     * Opens the system create-document picker (activity 1.3's contract: any MIME type). The result
     * goes to BackupFilePickerCallback with tag 1.
     */
    public final ActivityResultLauncher<String> backupLauncher = registerForActivityResult(new TypedCreateDocument("application/octet-stream"), new BackupFilePickerCallback(this, 1));

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and not attached; this root later becomes the content view.
        View view = getLayoutInflater().inflate(2131427356, null, false);
        // Required child views are looked up in order; the first missing one is reported by its resource name
        ActivityBackupRestoreBinding activityBackupRestoreBindingInflate = null;
        // missingId always holds the id currently being looked up, so the error names the first
        // absent view. For example, if the export button is found but the import button is not,
        // the chain stops with missingId set to the import button's id.
        int missingId = 2131230872;
        MaterialButton exportButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131230872);
        if (exportButton != null) {
            missingId = 2131230875;
            MaterialButton importButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131230875);
            if (importButton != null) {
                missingId = 2131231683;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131231683);
                if (toolbar != null) {
                    activityBackupRestoreBindingInflate = new ActivityBackupRestoreBinding((LinearLayout) view, exportButton, importButton, toolbar);
                }
            }
        }
        // A null binding means one lookup in the chain failed, and getResourceName turns missingId
        // into a readable name for the exception message.
        if (activityBackupRestoreBindingInflate == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = activityBackupRestoreBindingInflate;
        ActivityBackupRestoreBinding activityBackupRestoreBinding = null;
        // The binding's root LinearLayout becomes the whole screen's content.
        setContentView(activityBackupRestoreBindingInflate.rootView);
        ActivityBackupRestoreBinding activityBackupRestoreBinding2 = this.binding;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // never takes effect and the code below only runs with a non-null binding.
        if (activityBackupRestoreBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBackupRestoreBinding2 = null;
        }
        MaterialToolbar materialToolbar = activityBackupRestoreBinding2.toolbar;
        ActivityBackupRestoreBinding activityBackupRestoreBinding3 = this.binding;
        if (activityBackupRestoreBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBackupRestoreBinding3 = null;
        }
        LinearLayout root = activityBackupRestoreBinding3.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // The toolbar and root are handed to ToolbarUtils.applyInsets, after
        // checkNotNullExpressionValue confirms the root is non-null.
        ToolbarUtils.applyInsets(materialToolbar, root);
        ActivityBackupRestoreBinding activityBackupRestoreBinding4 = this.binding;
        if (activityBackupRestoreBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBackupRestoreBinding4 = null;
        }
        // getSupportActionBar returns this toolbar only after setSupportActionBar, and each use of
        // its result is still null-checked.
        setSupportActionBar(activityBackupRestoreBinding4.toolbar);
        ActionBar actionBarSupportActionBar = getSupportActionBar();
        if (actionBarSupportActionBar != null) {
            actionBarSupportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBarSupportActionBar2 = getSupportActionBar();
        if (actionBarSupportActionBar2 != null) {
            actionBarSupportActionBar2.setTitle(getString(2131886900));
        }
        ActivityBackupRestoreBinding activityBackupRestoreBinding5 = this.binding;
        if (activityBackupRestoreBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBackupRestoreBinding5 = null;
        }
        // A single listener class is switched by its integer tag: 0 goes on the navigation icon, 2
        // on the export button and 1 on the import button.
        activityBackupRestoreBinding5.toolbar.setNavigationOnClickListener(new BackupButtonClickListener(this, 0));
        ActivityBackupRestoreBinding activityBackupRestoreBinding6 = this.binding;
        if (activityBackupRestoreBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityBackupRestoreBinding6 = null;
        }
        activityBackupRestoreBinding6.exportButton.setOnClickListener(new BackupButtonClickListener(this, 2));
        ActivityBackupRestoreBinding activityBackupRestoreBinding7 = this.binding;
        // Here the non-null binding is copied into the outer variable in the else branch, which
        // has the same effect as the earlier checks.
        if (activityBackupRestoreBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityBackupRestoreBinding = activityBackupRestoreBinding7;
        }
        activityBackupRestoreBinding.importButton.setOnClickListener(new BackupButtonClickListener(this, 1));
    }
}
