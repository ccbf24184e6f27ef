/*
 * Reacts to edits in a scene-creation text field, with the behavior chosen by mode. Mode 0
 * refreshes the activity's state and then its icon after each change. Other modes hide the
 * character counter when the text is at most 500 characters long. Only afterTextChanged does any
 * work; the other callbacks are empty.
 */
package app.scene.work;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.ui.binding.ChartFullscreenBinding;
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity;

public final class CreateSceneTextWatcher implements TextWatcher {
    public final CreateSceneActivity activity;
    public final int mode;

    public CreateSceneTextWatcher(CreateSceneActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0: {
                CreateSceneActivity activity = this.activity;
                // While the activity's suppressChange flag is true, the edit is ignored and
                // neither refresh runs.
                if (activity.suppressChange)
                    return;
                activity.refreshState();
                // refreshIcon is a static helper that takes the activity, called only after
                // refreshState has run.
                CreateSceneActivity.refreshIcon(activity);
                return;
            }
            default: {
                // A null Editable counts as length 0 and so also hides the counter. For example,
                // 500 characters hides it, while 501 leaves its visibility as it was.
                int length = editable != null ? editable.length() : 0;
                if (length <= 500) {
                    app.ui.binding.ActivityCreateSceneBinding binding = activity.binding;
                    if (binding == null) {
                        u2.i.h("binding");
                        throw null;
                    }
                    ((TextView) binding.counterText).setVisibility(8); // GONE
                }
                return;
            }
        }
    }

    private void onTextReplaced(int s, int start, int before, CharSequence count) {
    }

    private void onTextInserted(int s, int start, int before, CharSequence count) {
    }

    private void onTextDeleted(int s, int start, int before, CharSequence count) {
    }

    private void onTextCleared(int s, int start, int before, CharSequence count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
