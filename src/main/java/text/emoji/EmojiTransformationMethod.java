/*
 * Wraps a TextView transformation method. The wrapped method runs first, if there is one, and its
 * result is then passed through emoji processing over its full length once the runtime is in load
 * state 1. Focus changes are only forwarded.
 */
package text.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import core.EmojiRuntime;

/**
 * Wraps another transformation method and processes emoji in its result once the emoji runtime
 * has loaded successfully.
 */
public final class EmojiTransformationMethod implements TransformationMethod {

    public final TransformationMethod wrapped;

    public EmojiTransformationMethod(TransformationMethod wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final CharSequence getTransformation(CharSequence transformedText, View view) {
        // In the layout editor the text is returned exactly as given, and the wrapped method is
        // not applied at all.
        if (view.isInEditMode()) {
            return transformedText;
        } else {
            TransformationMethod wrapped = this.wrapped;
            CharSequence charSequence = wrapped == null ? transformedText : wrapped.getTransformation(transformedText, view);
            // In any other load state, or when the result is null, the text is returned
            // unprocessed.
            if (charSequence != null && EmojiRuntime.getInstance().getLoadState() == 1) {
                EmojiRuntime emojiRuntime = EmojiRuntime.getInstance();
                return emojiRuntime.process(charSequence, 0, charSequence.length());
            } else {
                return charSequence;
            }
        }
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod wrapped = this.wrapped;
        if (wrapped != null) {
            wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }

}
