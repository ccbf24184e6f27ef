package app.rewards;

/**
 * Wraps a function as an observer, and all kinds behave alike. Equality and hash come from the
 * wrapped function, so two wrappers around the same function are equal and hash alike.
 */
public final class FunctionObserver implements androidx.lifecycle.F_2, u2.f_2 {
    public final int kind;
    public final t2.l_2 function;

    public FunctionObserver(int i, t2.l_2 function) {
        this.kind = i;
        this.function = function;
    }

    @Override
    public final t2.l_2 a() {
        switch (this.kind) {
            case 0:
                return this.function;
            case 1:
                return this.function;
            default:
                return this.function;
        }
    }

    @Override
    public final void b(Object obj) {
        switch (this.kind) {
            case 0:
                this.function.h(obj);
                return;
            case 1:
                this.function.h(obj);
                return;
            default:
                this.function.h(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                // Matches only objects of both interfaces. Comparing wrapped functions keeps
                // equals consistent with hashCode.
                if (obj instanceof androidx.lifecycle.F_2 && obj instanceof u2.f_2) {
                    return this.function.equals(((u2.f_2) obj).a());
                }
                return false;
            case 1:
                if (obj instanceof androidx.lifecycle.F_2 && obj instanceof u2.f_2) {
                    return this.function.equals(((u2.f_2) obj).a());
                }
                return false;
            default:
                if (obj instanceof androidx.lifecycle.F_2 && obj instanceof u2.f_2) {
                    return this.function.equals(((u2.f_2) obj).a());
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }
}
