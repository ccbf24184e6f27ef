/*
 * Adapts a Kotlin one-argument function into a LiveData Observer. The kind switch picks one of
 * three branches, but every branch does the same thing: onChanged passes the new value to the
 * function, and the function also defines the observer's identity.
 */
package app.rewards;

public final class FunctionObserver implements androidx.lifecycle.Observer, kotlin.jvm.internal.FunctionAdapter {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    public FunctionObserver(int i, kotlin.jvm.functions.Function1 function) {
        this.kind = i;
        this.function = function;
    }

    /**
     * Exposes the wrapped function so that other FunctionAdapter instances can compare against it
     * in equals.
     */
    @Override
    public final kotlin.Function getFunctionDelegate() {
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
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }

    /**
     * Two observers are equal when the other object is both an Observer and a FunctionAdapter and
     * its delegate equals this function, whatever either side's kind; any other object is unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj instanceof androidx.lifecycle.Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter) {
                    return this.function.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            case 1:
                if (obj instanceof androidx.lifecycle.Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter) {
                    return this.function.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            default:
                if (obj instanceof androidx.lifecycle.Observer && obj instanceof kotlin.jvm.internal.FunctionAdapter) {
                    return this.function.equals(((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
        }
    }

    /**
     * Hashing the function itself keeps equal observers on equal hash codes.
     */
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
