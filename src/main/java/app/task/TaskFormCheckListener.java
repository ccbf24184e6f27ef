/*
 * Reacts to a compound button's checked-state change by passing that button to u2.i.e under a
 * fixed label. The new checked value is not read, and each branch of the switch, including the
 * default, runs the same two steps before returning.
 */
package app.task;

import android.widget.CompoundButton;

import com.ixdarex.dailystarpro2.ui.task.CreateTaskActivity;

/**
 * {@link android.widget.CompoundButton.OnCheckedChangeListener} that only checks its button argument.
 */
public final class TaskFormCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction and used only by the switch in onCheckedChanged, where cases 0 to 3
     * and any other value behave alike.
     */
    public final int actionId;

    public TaskFormCheckListener(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.actionId) {
            case 0:
                int resultLauncher = CreateTaskActivity.ZERO;
                u2.i.e("<unused var>", buttonView);
                return;
            case 1:
                int resultLauncher2 = CreateTaskActivity.ZERO;
                u2.i.e("<unused var>", buttonView);
                return;
            case 2:
                int resultLauncher3 = CreateTaskActivity.ZERO;
                u2.i.e("<unused var>", buttonView);
                return;
            case 3:
                int resultLauncher4 = CreateTaskActivity.ZERO;
                u2.i.e("<unused var>", buttonView);
                return;
            default:
                int resultLauncher5 = CreateTaskActivity.ZERO;
                u2.i.e("<unused var>", buttonView);
                return;
        }
    }
}
