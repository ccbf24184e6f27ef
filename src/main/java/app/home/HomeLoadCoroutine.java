/*
 * Takes a scope and a HomeFragment and, when run, hands twelve job objects to C2.w_2.k one after
 * another with that scope. Each job is built from the same fragment and null. j makes a fresh copy
 * bound to the given scope and continuation. g goes through j and then runs k on that copy with
 * g2.l_2.a. k reads the scope that j stored, so j has to come before k.
 */
package app.home;

import com.ixdarex.dailystarpro2.ui.home.HomeFragment;

public final class HomeLoadCoroutine extends m2.h_2 implements t2.p_2 {
    /**
     * Stays null until j assigns it; k casts it to C2.t_2 and passes it to every one of the twelve
     * job calls.
     */
    public Object scope;
    public final HomeFragment fragment;

    public HomeLoadCoroutine(HomeFragment fragment, k2.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Builds a copy through j instead of reusing this instance, so the scope is stored on the
        // same copy that k then runs on.
        HomeLoadCoroutine coroutine = (HomeLoadCoroutine) j((C2.t_2) obj, (k2.d_2) obj2);
        g2.l_2 unit = g2.l_2.a;
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final k2.d_2 j(Object coroutineScope, k2.d_2 continuation) {
        HomeLoadCoroutine coroutine = new HomeLoadCoroutine(this.fragment, continuation);
        coroutine.scope = coroutineScope;
        return coroutine;
    }

    @Override
    public final Object k(Object obj) {
        T2.d_2.h0(obj);
        C2.t_2 coroutineScope = (C2.t_2) this.scope;
        HomeFragment homeFragment = this.fragment;
        // The twelve calls go in source order and none of their return values is read; the method
        // returns g2.l_2.a right after the twelfth.
        C2.w_2.k(coroutineScope, null, new FirstHomeJob(homeFragment, null), 3);
        C2.w_2.k(coroutineScope, null, new SecondHomeJob(homeFragment, null), 3);
        C2.w_2.k(coroutineScope, null, new GeminiApiRepository(homeFragment, null), 3);
        C2.w_2.k(coroutineScope, null, new FourthHomeJob(homeFragment, null), 3);
        C2.w_2.k(coroutineScope, null, new YouTube1(homeFragment, null), 3);
        C2.w_2.k(coroutineScope, null, new Base64Utils(homeFragment, null), 3);
        C2.w_2.k(coroutineScope, null, new SeventhHomeJob(homeFragment, null), 3);
        C2.w_2.k(coroutineScope, null, new YouTube(homeFragment, null), 3);
        C2.w_2.k(coroutineScope, null, new NinthHomeJob(homeFragment, null), 3);
        C2.w_2.k(coroutineScope, null, new TenthHomeJob(homeFragment, null), 3);
        C2.w_2.k(coroutineScope, null, new EleventhHomeJob(homeFragment, null), 3);
        C2.w_2.k(coroutineScope, null, new TwelfthHomeJob(homeFragment, null), 3);
        return g2.l_2.a;
    }
}
