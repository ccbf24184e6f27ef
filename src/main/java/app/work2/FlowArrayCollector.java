package app.work2;

import app.flow.FlowArrayFunction;

/** Combines the given flows and emits their joined state to the collector. */
public final class FlowArrayCollector implements F2.f_2 {
    public final F2.f_2[] flows;

    public FlowArrayCollector(F2.f_2[] flows) {
        this.flows = flows;
    }

    @Override
    public final Object c(F2.g_2 collector, k2.d_2 continuation) {
        Object result = G2.c_2.a(collector, continuation, new FlowArrayFunction(3, this.flows), new DispatcherInvokeContinuation(3, null), this.flows);
        // The suspension marker is returned as is so the caller suspends. Any other result is
        // replaced by g2.l_2.a.
        return result == l2.a_2.COROUTINE_SUSPENDED ? result : g2.l_2.a;
    }
}
