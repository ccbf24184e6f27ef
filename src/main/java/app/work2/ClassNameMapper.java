package app.work2;

import t2.l_2;

/** Maps an item to the simple name of its class. */
public final class ClassNameMapper extends u2.j_2 implements l_2 {
    public static final ClassNameMapper instance = new ClassNameMapper(1);

    public ClassNameMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object h(Object item) {
        // A null item throws NullPointerException. Anonymous classes give an empty name.
        return item.getClass().getSimpleName();
    }
}
