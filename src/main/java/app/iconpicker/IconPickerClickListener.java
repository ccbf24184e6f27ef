/*
 * Click handler for the icon picker dialog, with the kind choosing the action: kind 0 closes the
 * dialog, and any other kind empties the search input.
 */
package app.iconpicker;

import android.view.View;
import android.widget.EditText;

import com.ixdarex.dailystarpro2.ui.common.IconPickerDialogFragment;

import layouts.IconPickerBinding;

import u2.i;

public final class IconPickerClickListener implements View.OnClickListener {
    public final int kind;
    public final IconPickerDialogFragment fragment;

    public IconPickerClickListener(IconPickerDialogFragment iconPickerDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = iconPickerDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.dismiss();
                return;
            default:
                // The binding is read from the fragment at click time, so the click acts on
                // whatever view binding the fragment holds then.
                IconPickerBinding binding = this.fragment.binding;
                i.b(binding);
                ((EditText) binding.searchInput).setText("");
                return;
        }
    }
}
