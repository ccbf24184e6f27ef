/*
 * Runs setup once a dialog is shown, with the kind choosing one of two setups. Kind 0 treats the
 * dialog as a bottom sheet, sizes the sheet to its content and opens it fully. Any other kind lets
 * the window draw behind the system bars and hands inset handling of the content view to a
 * listener.
 */
package app.iconpicker;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.ui.listeners.ScrollChildCallback;
import app.work.ToolbarUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixdarex.dailystarpro2.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.appcompat.app.AppCompatDialog;


import java.util.WeakHashMap;

import u2.i;

import androidx.core.view.ViewCompat;



public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final AppCompatDialog target;

    public DialogShowListener(AppCompatDialog dialog, int kind) {
        this.kind = kind;
        this.target = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                AppCompatDialog dialog = this.target;
                // Kind 0 needs a BottomSheetDialog, and any other dialog type throws
                // ClassCastException here.
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                View sheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                if (sheet != null) {
                    ViewGroup.LayoutParams layoutParams = sheet.getLayoutParams();
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the sheet is only as tall as
                    // its content.
                    layoutParams.height = -2;
                    sheet.setLayoutParams(layoutParams);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
                    i.d("from(...)", behavior);
                    // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully at once
                    // instead of at its peek height.
                    behavior.setState(3);
                    return;
                }
                return;
            default:
                AppCompatDialog windowDialog = this.target;
                Window window = windowDialog.getWindow();
                if (window != null) {
                    // With decor fitting turned off, the content can reach under the system bars,
                    // and inset handling is left to the listener set below.
                    androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false);
                    View content = windowDialog.findViewById(android.R.id.content);
                    if (content != null) {
                        ScrollChildCallback callback = new ScrollChildCallback(25);
                        ViewCompat.setOnApplyWindowInsetsListener(content, callback);
                        // Requesting insets at once makes the new listener receive the current
                        // insets instead of waiting for a later dispatch.
                        ViewCompat.requestApplyInsets(content);
                    }
                }
                return;
        }
    }
}
