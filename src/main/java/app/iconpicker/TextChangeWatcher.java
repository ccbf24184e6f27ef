/*
 * One TextWatcher for three search screens, with the kind choosing what the target is cast to.
 * Only afterTextChanged acts, and the other two callbacks return at once for every kind. Kind 0
 * stores the icon picker's query, shows or hides its clear button and reruns its filter. Kind 1
 * asks the reward manage screen to filter. Any other kind sets the rewards view model's query and
 * shows or hides an ImageButton on that screen.
 */
package app.iconpicker;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

import app.ui.binding.FormBinding;

import com.ixdarex.dailystarpro2.ui.common.IconPickerDialogFragment;
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity;
import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment;

import layouts.IconPickerBinding;

import u2.i;

public final class TextChangeWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public TextChangeWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void skipFifth(int first, int second, int third, CharSequence charSequence) {
    }

    private void skipFirst(int first, int second, int third, CharSequence charSequence) {
    }

    private void skipFourth(int first, int second, int third, CharSequence charSequence) {
    }

    private void skipSecond(int first, int second, int third, CharSequence charSequence) {
    }

    private void skipSixth(int first, int second, int third, CharSequence charSequence) {
    }

    private void skipThird(int first, int second, int third, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                IconPickerDialogFragment iconPickerDialogFragment = (IconPickerDialogFragment) this.target;
                // A null editable or null text becomes "", so query is never null and
                // length() below cannot fail.
                String query = "";
                if (editable != null) {
                    String text = editable.toString();
                    if (text != null) {
                        query = text;
                    }
                }
                // The query is stored before applyFilter() runs, so the refresh uses the new
                // text.
                iconPickerDialogFragment.query = query;
                IconPickerBinding binding = iconPickerDialogFragment.binding;
                i.b(binding);
                ((ImageButton) binding.clearButton).setVisibility(iconPickerDialogFragment.query.length() > 0 ? 0 : 8);
                iconPickerDialogFragment.applyFilter();
                return;
            case 1:
                ((RewardManageActivity) this.target).filterItems();
                return;
            default:
                RewardsFragment rewardsFragment = (RewardsFragment) this.target;
                // Same null handling as kind 0, so searchText is never null.
                String searchText = "";
                if (editable != null) {
                    String text = editable.toString();
                    if (text != null) {
                        searchText = text;
                    }
                }
                // Unlike kind 0, no filter method is called here. The text is only set on the view
                // model's mutableQuery.
                rewardsFragment.getRewardsViewModel().mutableQuery.setValue(searchText);
                FormBinding formBinding = rewardsFragment.binding;
                i.b(formBinding);
                ((ImageButton) formBinding.headerView).setVisibility(B2.f_2.S0(searchText) ? 8 : 0);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // No kind reacts before or during a change. All work waits for afterTextChanged, when the
        // full new text is available.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
