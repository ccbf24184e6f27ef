package app.task;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

/**
 * Positive-button listener of the task form's date pickers: hands the picked selection (UTC
 * midnight millis, a Long) to its TaskFormCallback. kind names the picker (0 custom date, 1 start
 * date, 2 yearly date, 3 end date).
 */
public final class CheckinItem implements MaterialPickerOnPositiveButtonClickListener {
    public final int kind;
    public final TaskFormCallback callback;

    public CheckinItem(int kind, TaskFormCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        callback.invoke(selection);
    }
}
