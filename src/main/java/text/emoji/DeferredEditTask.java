/*
 * Callback registered with the emoji runtime for one view, held through a weak reference so that
 * the pending callback does not keep the view alive. Kind 0, set by the EditText constructor,
 * reprocesses the text and restores its selection on initialization and ignores failure. Kind 1,
 * set by the SwitchCompat constructor, calls c() on the switch both on initialization and on
 * failure, and skips it if the view has been collected.
 */
package text.emoji;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import core.InitCallback;

import java.lang.ref.WeakReference;

/**
 * Emoji runtime callback for an EditText (kind 0) or a SwitchCompat (kind 1).
 */
public final class DeferredEditTask extends InitCallback {

    public final int kind;

    public final WeakReference editTextWeakReference;

    public DeferredEditTask(final EditText editText) {
        this.kind = 0;
        this.editTextWeakReference = new WeakReference<>(editText);
    }

    @Override
    public void onFailed() {
        switch (this.kind) {
            case 1:
                {
                    SwitchCompat compat = (SwitchCompat) this.editTextWeakReference.get();
                    if (compat != null) {
                        compat.c();
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onInitialized() {
        switch (this.kind) {
            case 0:
                // The referenced view may already be null here; restoreSelection checks for that
                // itself.
                EmojiTextWatcher.restoreSelection((EditText) this.editTextWeakReference.get(), 1);
                return;
            default:
                {
                    SwitchCompat compat = (SwitchCompat) this.editTextWeakReference.get();
                    if (compat != null) {
                        compat.c();
                    }
                    return;
                }
        }
    }

    public DeferredEditTask(final SwitchCompat compat) {
        this.kind = 1;
        this.editTextWeakReference = new WeakReference<>(compat);
    }
}
