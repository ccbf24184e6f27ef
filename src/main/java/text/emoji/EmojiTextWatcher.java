/*
 * Runs emoji processing on one EditText's text as the user types. onTextChanged acts only on
 * insertions or same-length replacements in Spannable text. If the runtime is in load state 1, it
 * processes just the changed range. In states 0 and 3 it registers a DeferredEditTask, whose
 * onInitialized later calls restoreSelection to process the whole text and put the selection back.
 */
package text.emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import core.EmojiRuntime;

/**
 * Processes emoji in an EditText's text as it changes.
 */
public final class EmojiTextWatcher implements TextWatcher {

    /**
     * Created on first need and then reused, so every later registration passes the same callback
     * object.
     */
    public DeferredEditTask editTextWeakReference;

    public final EditText editText;

    /**
     * Starts true; while it is false, onTextChanged does nothing.
     */
    public boolean enabled;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    public static void restoreSelection(EditText editText, int loadState) {
        // Does nothing unless loadState is 1 and the view is non-null and attached; a view
        // released by the weak reference arrives here as null.
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editable = editText.getEditableText();
            // The selection is read before process runs so it can be put back afterwards; when
            // there is no selection, each end reads as -1.
            int selectionStart = android.text.Selection.getSelectionStart(editable);
            int selectionEnd = android.text.Selection.getSelectionEnd(editable);
            EmojiRuntime emojiRuntime = EmojiRuntime.getInstance();
            int length;
            if (editable == null) {
                length = 0;
            } else {
                length = editable.length();
            }
            emojiRuntime.process(editable, 0, length);
            // A cursor at 5 has start and end both 5 and is restored as a caret, and a range keeps
            // both ends. If only one end is valid, that end becomes the caret.
            if (selectionStart >= 0 && selectionEnd >= 0) {
                android.text.Selection.setSelection(editable, selectionStart, selectionEnd);
                return;
            }

            if (selectionStart >= 0) {
                android.text.Selection.setSelection(editable, selectionStart);
                return;
            }

            if (selectionEnd >= 0) {
                android.text.Selection.setSelection(editable, selectionEnd);
                return;
            }
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!this.editText.isInEditMode() && this.enabled && EmojiRuntime.instance != null) {
            // Deletions, where before exceeds count, are not processed.
            if (before <= count && charSequence instanceof Spannable) {
                int loadState = EmojiRuntime.getInstance().getLoadState();
                switch (loadState) {
                    // In states 0 and 3 nothing is processed now; the DeferredEditTask reprocesses
                    // the whole text once the runtime reports that it has initialized.
                    case 0:
                    case 3:
                        EmojiRuntime emojiRuntime = EmojiRuntime.getInstance();
                        if (this.editTextWeakReference == null) {
                            this.editTextWeakReference = new DeferredEditTask(editText);
                        }
                        emojiRuntime.registerInitCallback(editTextWeakReference);
                        return;
                    case 1:
                        Spannable spannable = (Spannable) charSequence;
                        // Only the inserted range is processed, so 3 characters added at offset 10
                        // cover offsets 10 to 13.
                        EmojiRuntime.getInstance().process(spannable, start, count + start);
                        return;
                    default:
                }
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable charSequence) {
    }
}
