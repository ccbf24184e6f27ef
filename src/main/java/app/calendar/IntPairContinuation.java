/*
 * Suspend lambda of two arguments that combines two numbers into a Pair of Integers. invoke
 * unboxes both arguments into a fresh instance and runs its body at once. The instance invoke is
 * called on therefore keeps its own fields untouched.
 */
package app.calendar;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class IntPairContinuation extends SuspendLambda implements Function3<Object, Object, Continuation<? super Object>, Object> {
    public int first;
    public int second;

    public IntPairContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Continuation<? super Object> continuation) {
        // Both arguments must be Number; any other type, or null, throws on the cast or the
        // unboxing.
        int iIntValue = ((Number) obj).intValue();
        int iIntValue2 = ((Number) obj2).intValue();
        IntPairContinuation intPairContinuation = new IntPairContinuation(3, continuation);
        intPairContinuation.first = iIntValue;
        intPairContinuation.second = iIntValue2;
        return intPairContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new Pair(new Integer(this.first), new Integer(this.second));
    }
}
