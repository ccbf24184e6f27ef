/*
 * Stand-in under the minified name that the first commit's files call on some 50 lines: Kotlin's
 * string trim and blank checks, handing on to kotlin.text.StringsKt.
 */
package B2;

import kotlin.text.StringsKt;

public final class f_2 {

    public static CharSequence j1(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean S0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
