/*
 * Suspend lambda that, when run with a coroutine scope, hands that scope to C2.w_2.k twice: once
 * with a ScheduleStateCollector and once with a SyncLaunchTask, both built for the same fragment.
 * invoke builds a fresh copy through create, which stores the scope, and runs its body at once.
 * The body returns Unit straight after both calls.
 */
package app.calendar;

import com.ixdarex.dailystarpro2.ui.calendar.CalendarFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CalendarLoadContinuation extends SuspendLambda implements Function2 {
    /**
     * Only create sets this. invokeSuspend casts it to CoroutineScope, so it must hold one before
     * the body runs.
     */
    public Object scope;
    public final CalendarFragment fragment;

    public CalendarLoadContinuation(CalendarFragment calendarFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = calendarFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((CalendarLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        CalendarLoadContinuation calendarLoadContinuation = new CalendarLoadContinuation(this.fragment, continuation);
        calendarLoadContinuation.scope = obj;
        return calendarLoadContinuation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        C2.w_2.k(coroutineScope, null, new ScheduleStateCollector(this.fragment, null), 3);
        C2.w_2.k(coroutineScope, null, new SyncLaunchTask(this.fragment, null), 3);
        return Unit.INSTANCE;
    }
}
