/*
 * Responds to spinner selections for three kinds of target. On scene creation, position 5 reveals
 * the custom name field and any other position hides it and clears its text and error; the
 * activity's state and icon are then refreshed, unless suppressChange is set. On task creation,
 * the position indexes the cycle keys to choose which cycle fields show. For a popup, the
 * selection is mirrored into the popup's list view.
 */
package app.scene.work;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ui.binding.ActivityCreateSceneBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity;
import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity;

/**
 * mode picks the target's type: 0 is CreateSceneActivity, 1 is CreateTaskActivity and any other is
 * ListPopupWindow. A target of the wrong type throws ClassCastException on the first selection.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object target;

    public SpinnerSelectionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private void onSelectionChanged(AdapterView parent) {
    }

    private void onSelectionRestored(AdapterView parent) {
    }

    private void onSelectionCleared(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0: {
                CreateSceneActivity act = (CreateSceneActivity) target;
                if (act.suppressChange)
                    return;

                // Only position 5 shows the custom name container. Any other position, for example
                // 2, hides it and wipes what was typed.
                if (position == 5) {
                    ActivityCreateSceneBinding binding = act.binding;
                    if (binding == null) {
                        u2.i.h("binding");
                        throw null;
                    }
                    ((LinearLayout) binding.customNameContainer).setVisibility(0); // VISIBLE
                } else {
                    ActivityCreateSceneBinding binding = act.binding;
                    if (binding == null) {
                        u2.i.h("binding");
                        throw null;
                    }
                    ((LinearLayout) binding.customNameContainer).setVisibility(8); // GONE

                    // Clear custom name and error
                    EditText nameInput = ((TextInputEditText) binding.customNameInput);
                    // Clearing the text and error on hide means returning to position 5 starts
                    // from an empty field with no error.
                    nameInput.setText("");
                    ((TextInputLayout) binding.nameLayout).setError(null);
                }

                // Runs on both branches, after the container's visibility has changed.
                act.refreshState();
                CreateSceneActivity.refreshIcon(act);
                return;
            }
            case 1: {
                CreateTaskActivity act = (CreateTaskActivity) target;
                // The position indexes the key array directly, so the array must line up with the
                // spinner entries; a position past its end throws ArrayIndexOutOfBoundsException.
                String selectedCycle = act.getCycleKeys()[position];
                u2.i.d("get(...)", selectedCycle);
                CreateTaskActivity.updateCycleVisibility(act, selectedCycle);
                return;
            }
            default: {
                // -1 is AdapterView.INVALID_POSITION, and it is skipped.
                if (position != -1) {
                    androidx.appcompat.widget.ListPopupWindow popupWindow = (androidx.appcompat.widget.ListPopupWindow) target;
                    android.widget.ListView dropDown = popupWindow.getListView();
                    // getListView returns null while the popup isn't showing, and in that case the
                    // selection is not mirrored.
                    if (dropDown != null) // the library's setListSelectionHidden is not public
                        dropDown.setSelection(position);
                }
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
