/*
 * Watches an EditText's edits and, after each one, calls into the owning TextInputLayout and
 * tracks the field's line count, so that losing lines puts the minimum height back to the layout's
 * C0 value. Only afterTextChanged does any work.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextLineWatcher implements TextWatcher {
    public final EditText editText;
    public int lastLineCount;
    public final TextInputLayout layout;

    public EditTextLineWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.layout = textInputLayout;
        this.editText = editText;
        // Seeds the count at construction time, so the first edit is compared against the line
        // count the field had then.
        this.lastLineCount = editText.getLineCount();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.layout.w(!this.layout.J0, false);
        if (this.layout.t) {
            TextInputLayout textInputLayout = this.layout;
            textInputLayout.p(editable);
        }
        if (this.layout.B) {
            TextInputLayout textInputLayout = this.layout;
            textInputLayout.x(editable);
        }
        int lineCount = this.editText.getLineCount();
        int previousLineCount = this.lastLineCount;
        // Only a change in count does work. Going from 3 lines to 2 resets the minimum height when
        // it differs from C0, while going from 2 to 3 only records the new count.
        if (lineCount != previousLineCount) {
            // Restore the original minimum height once lines are removed
            if (lineCount < previousLineCount) {
                int minimumHeight = this.editText.getMinimumHeight();
                TextInputLayout textInputLayout = this.layout;
                if (minimumHeight != textInputLayout.C0) {
                    EditText editText = this.editText;
                    editText.setMinimumHeight(textInputLayout.C0);
                }
            }
            this.lastLineCount = lineCount;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
