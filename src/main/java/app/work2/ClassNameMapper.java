package app.work2;

import kotlin.jvm.functions.Function1;

/** Maps an item to the simple name of its class. */
public final class ClassNameMapper extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final ClassNameMapper instance = new ClassNameMapper(1);

    public ClassNameMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object item) {
        // A null item throws NullPointerException. Anonymous classes give an empty name.
        return item.getClass().getSimpleName();
    }
}
