/*
 * Stand-in under the minified name that the first commit's files call on some 650 lines: Kotlin's
 * null and equality checks, each handing on to kotlin.jvm.internal.Intrinsics.
 */
package u2;

import kotlin.jvm.internal.Intrinsics;

public final class i {

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void h(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
