/*
 * Single-argument callback for the icon picker dialog that receives a String id. Kind 0 treats the
 * id as a chosen icon, reports it through the fragment's onIconSelected and closes the dialog. Any
 * other kind treats it as a category, records it and refreshes the category list and the icon
 * filter.
 */
package app.iconpicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarex.dailystarpro2.ui.common.IconPickerDialogFragment;

import layouts.IconPickerBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import u2.i;

public final class IconPickerSelectListener implements Function1 {
    public final int kind;
    public final IconPickerDialogFragment fragment;

    public IconPickerSelectListener(IconPickerDialogFragment iconPickerDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = iconPickerDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                String id = (String) obj;
                i.e("id", id);
                IconPickerDialogFragment iconPickerDialogFragment = this.fragment;
                Function1 callback = iconPickerDialogFragment.onIconSelected;
                // onIconSelected is optional. If it is not set, the dialog still closes.
                if (callback != null) {
                    callback.invoke(id);
                }
                // The callback runs before dismiss(), so the receiver gets the id while the dialog
                // is still open.
                iconPickerDialogFragment.dismiss();
                break;
            default:
                String newId = (String) obj;
                i.e("id", newId);
                IconPickerDialogFragment pickerFragment = this.fragment;
                // The id is stored on both the fragment and the adapter, so the highlight and
                // applyFilter() see the same selection.
                pickerFragment.selectedCategory = newId;
                IconPickerBinding binding = pickerFragment.binding;
                i.b(binding);
                RecyclerView.Adapter adapter = ((RecyclerView) binding.categoryList).getAdapter();
                IconPickerAdapter iconPickerAdapter = null;
                // The category list's adapter is checked by type. If it is missing or of another
                // type, only the fragment's field and the filter are updated.
                if (adapter instanceof IconPickerAdapter) {
                    iconPickerAdapter = (IconPickerAdapter) adapter;
                }
                if (iconPickerAdapter != null) {
                    iconPickerAdapter.selectedId = newId;
                    // Every row is rebound, because both the previously selected row and the newly
                    // selected one must repaint.
                    iconPickerAdapter.notifyDataSetChanged();
                }
                pickerFragment.applyFilter();
                break;
        }
        return unit;
    }
}
