package app.iconpicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarex.dailystarpro2.ui.common.IconPickerDialogFragment;

import o.h1_2;

import t0.Q_2;

import t2.l_2;

import u2.i;

/**
 * Receives a chosen id. Kind 0 passes it to onIconSelected, if one is set, and then calls S().
 * Other kinds record it as the selection and redraw.
 */
public final class IconPickerSelectListener implements l_2 {
    public final int kind;
    public final IconPickerDialogFragment fragment;

    public IconPickerSelectListener(IconPickerDialogFragment iconPickerDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = iconPickerDialogFragment;
    }

    @Override // t2.l_2
    public final Object h(Object obj) {
        g2.l_2 unit = g2.l_2.a;
        switch (this.kind) {
            case 0:
                String id = (String) obj;
                i.e("id", id);
                IconPickerDialogFragment iconPickerDialogFragment = this.fragment;
                l_2 callback = iconPickerDialogFragment.onIconSelected;
                if (callback != null) {
                    callback.h(id);
                }
                iconPickerDialogFragment.S();
                break;
            default:
                String newId = (String) obj;
                i.e("id", newId);
                IconPickerDialogFragment pickerFragment = this.fragment;
                // The id is stored on both the fragment and the adapter, so the highlight and
                // refreshIcons() see the same selection.
                pickerFragment.selectedId = newId;
                h1_2 binding = pickerFragment.binding;
                i.b(binding);
                Q_2 adapter = ((RecyclerView) binding.d).getAdapter();
                IconPickerAdapter iconPickerAdapter = null;
                // If the adapter is missing or of another type, redrawing is skipped, but the
                // fragment still keeps the new id.
                if (adapter instanceof IconPickerAdapter) {
                    iconPickerAdapter = (IconPickerAdapter) adapter;
                }
                if (iconPickerAdapter != null) {
                    iconPickerAdapter.selectedId = newId;
                    iconPickerAdapter.d();
                }
                pickerFragment.refreshIcons();
                break;
        }
        return unit;
    }
}
