package app.rewards;

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment;

/**
 * Starts the fragment's seven collectors, each as a separate child of the given scope. They run
 * side by side, so one suspended collector does not hold up the rest.
 */
public final class RewardsObservationCoroutine extends m2.h_2 implements t2.p_2 {
    public Object scope;
    public final RewardsFragment fragment;

    public RewardsObservationCoroutine(RewardsFragment rewardsFragment, k2.d_2 continuation) {
        super(2, continuation);
        this.fragment = rewardsFragment;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        RewardsObservationCoroutine rewardsObservationCoroutine = (RewardsObservationCoroutine) j((C2.t_2) obj, (k2.d_2) obj2);
        g2.l_2 unit = g2.l_2.a;
        rewardsObservationCoroutine.k(unit);
        return unit;
    }

    @Override
    public final k2.d_2 j(Object obj, k2.d_2 continuation) {
        // Each call makes a new instance holding the scope it was given, so runs never share scope
        // state.
        RewardsObservationCoroutine rewardsObservationCoroutine = new RewardsObservationCoroutine(this.fragment, continuation);
        rewardsObservationCoroutine.scope = obj;
        return rewardsObservationCoroutine;
    }

    @Override
    public final Object k(Object obj) {
        T2.d_2.h0(obj);
        C2.t_2 coroutineScope = (C2.t_2) this.scope;
        C2.w_2.k(coroutineScope, null, new RewardsObserver(this.fragment, null), 3);
        C2.w_2.k(coroutineScope, null, new RewardsFlowCollectorOne(this.fragment, null), 3);
        C2.w_2.k(coroutineScope, null, new RewardsFlowCollectorTwo(this.fragment, null), 3);
        C2.w_2.k(coroutineScope, null, new RewardsFlowCollectorThree(this.fragment, null), 3);
        C2.w_2.k(coroutineScope, null, new RewardsFlowCollectorFour(this.fragment, null), 3);
        C2.w_2.k(coroutineScope, null, new RewardsFlowCollectorFive(this.fragment, null), 3);
        C2.w_2.k(coroutineScope, null, new RewardsFlowCollectorSix(this.fragment, null), 3);
        return g2.l_2.a;
    }
}
