/*
 * Coroutine body that cancels every scheduled ring. j builds a fresh instance bound to a new
 * continuation; g uses j and then runs that instance's k directly with Unit, returning Unit. k
 * does the work by calling cancelAllScheduledRings with the captured context.
 */
package app.alarm;

import android.content.Context;

/** Coroutine body that cancels every scheduled ring. */
public final class CancelScheduledRingsJob extends m2.h_2 implements t2.p_2 {
    public final Context context;

    public CancelScheduledRingsJob(Context context, k2.d_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        CancelScheduledRingsJob job = (CancelScheduledRingsJob) j((C2.t_2) obj, (k2.d_2) obj2);
        g2.l_2 unit = g2.l_2.a;
        job.k(unit);
        return unit;
    }

    @Override
    public final k2.d_2 j(Object obj, k2.d_2 continuation) {
        return new CancelScheduledRingsJob(this.context, continuation);
    }

    @Override
    public final Object k(Object obj) {
        T2.d_2.h0(obj);
        boolean initialized = AlarmScheduler.initialized;
        AlarmScheduler.cancelAllScheduledRings(this.context);
        return g2.l_2.a;
    }
}
