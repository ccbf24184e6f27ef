/*
 * Coroutine body that takes a CoroutineScope, hands it with the fragment to
 * RewardsObserverKt.launchRewardsCollectors and finishes without suspending.
 */
package app.rewards;

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment;

public final class RewardsObservationCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final RewardsFragment fragment;

    public RewardsObservationCoroutine(RewardsFragment rewardsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = rewardsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create builds a fresh instance for each call, so scope and continuation belong to that
        // run alone; the caller always gets Unit back.
        RewardsObservationCoroutine rewardsObservationCoroutine = (RewardsObservationCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        rewardsObservationCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        RewardsObservationCoroutine rewardsObservationCoroutine = new RewardsObservationCoroutine(this.fragment, continuation);
        // The first argument is stored as scope and cast to CoroutineScope only in invokeSuspend.
        rewardsObservationCoroutine.scope = obj;
        return rewardsObservationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before any collectors start.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        RewardsObserverKt.launchRewardsCollectors(coroutineScope, this.fragment);
        return kotlin.Unit.INSTANCE;
    }
}
