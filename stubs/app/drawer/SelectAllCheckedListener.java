/*
 * Stand-in, for now: the first-commit src/main/java/app/drawer/SelectAllCheckedListener.java holds
 * this merged listener with kinds for screens of later issues (reward manager, scene detail, scene
 * list, task form), so it stays out of the build until they land. This copy has only kind 0, the
 * privacy dialog's agree checkbox, as that file writes it. Delete this file when that one joins.
 */
package app.drawer;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CompoundButton;

public final class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public SelectAllCheckedListener(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ((Button) this.target).setEnabled(isChecked);
    }
}
