/*
 * Stand-in under the made-up name that the first commit's files call on some 40 lines: Kotlin's
 * null and equality checks, each handing on to kotlin.jvm.internal.Intrinsics.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
