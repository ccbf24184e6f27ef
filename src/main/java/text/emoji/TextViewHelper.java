/*
 * Gates text view helper calls on whether EmojiRuntime has an instance. With no instance, the
 * calls return their inputs unchanged or do nothing, except setSelectable, which still records the
 * flag. With an instance, they go to a ChartEntry built around the same TextView.
 */
package text.emoji;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

import app.util.AppUtils;

import core.EmojiRuntime;

/**
 * Forwards text view helper calls to its delegate, skipping them while the emoji runtime has no
 * instance yet.
 */
public final class TextViewHelper extends AppUtils {

    public final ChartEntry delegate;

    public TextViewHelper(final TextView textView) {
        this.delegate = new ChartEntry(textView);
    }

    @Override
    public final boolean isCompact() {
        // Reports the delegate's selectable field, which setSelectable writes on both of its
        // paths.
        return this.delegate.selectable;
    }

    @Override
    public final void setCompactMode(final boolean useCompact) {
        if (EmojiRuntime.instance == null) {
            return;
        }
        this.delegate.setCompactMode(useCompact);
    }

    @Override
    public final void setSelectable(final boolean isSelectable) {
        if (EmojiRuntime.instance == null) {
            // Without a runtime only the flag is stored, so isCompact still reflects it; the
            // delegate's own setSelectable runs only once a runtime exists.
            this.delegate.selectable = isSelectable;
        } else {
            this.delegate.setSelectable(isSelectable);
        }
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(
            final TransformationMethod transformationMethod) {
        if (EmojiRuntime.instance == null) {
            return transformationMethod;
        } else {
            return this.delegate.wrapTransformationMethod(transformationMethod);
        }
    }

    @Override
    public final InputFilter[] applyInputFilters(final InputFilter[] filters) {
        if (EmojiRuntime.instance == null) {
            return filters;
        } else {
            return this.delegate.applyInputFilters(filters);
        }
    }

}
