package app.rewards;

import android.app.Application;

import com.ixdarex.dailystarpro2.DailyStarApplication;
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;

import app.calendar.RewardSearchContinuation;
import app.checkin.CheckinRepository;
import app.checkin.CheckinStatsRepository;
import app.checkin.SceneRepository;

/**
 * State for the rewards screen. Each public flow wraps its mutable counterpart, so updates go
 * through the mutable fields.
 */
public final class RewardsViewModel extends androidx.lifecycle.a_2 {
    public final DailyStarApplication app;
    public final SceneRepository rewardsRepository;
    public final CheckinRepository exchangeRepository;
    public final CheckinStatsRepository catalogRepository;
    public final F2.L_2 mutablePoints;
    public final F2.w_2 points;
    public final F2.L_2 mutableBadges;
    public final F2.w_2 badges;
    public final F2.L_2 mutableFilter;
    public final F2.L_2 mutableQuery;
    public final F2.w_2 filter;
    public final F2.L_2 mutableSelected;
    public final F2.w_2 selected;
    public final F2.L_2 mutableLoading;
    public final F2.w_2 loading;
    public final F2.L_2 mutableError;
    public final F2.w_2 error;

    public RewardsViewModel(Application application) {
        super(application);
        u2.i.e("application", application);
        this.app = (DailyStarApplication) application;
        // Each repository fetches the database separately through
        // AppDatabase.Companion.getDatabase.
        this.rewardsRepository = new SceneRepository(this.app, AppDatabase.Companion.getDatabase(this.app));
        this.exchangeRepository = new CheckinRepository(AppDatabase.Companion.getDatabase(this.app));
        this.catalogRepository = new CheckinStatsRepository(AppDatabase.Companion.getDatabase(this.app));
        // Points and badges start at 0 and filter at the empty list.
        Integer zero = 0;
        this.mutablePoints = F2.B_2.b(zero);
        this.points = new F2.w_2(this.mutablePoints);
        this.mutableBadges = F2.B_2.b(zero);
        this.badges = new F2.w_2(this.mutableBadges);
        h2.s_2 emptyList = h2.s_2.i_2;
        this.mutableFilter = F2.B_2.b(emptyList);
        this.mutableQuery = F2.B_2.b("");
        RewardSearchContinuation combineBlock = new RewardSearchContinuation(3, null, 1);
        // filter is derived from mutableFilter and mutableQuery together, so a change to either
        // recomputes it.
        F2.s_2 combined = new F2.s_2(this.mutableFilter, this.mutableQuery, combineBlock);

        // Share the combined flow as a state flow started in the view model scope
        l0.a_2 scope = androidx.lifecycle.W_2.h(this);
        F2.I_2 started = new F2.I_2();
        E2.h_2 bufferOption = E2.h_2.a;
        C.i config = new C.i(1, combined, k2.j_2.i_2);
        // Until the combined flow first emits, filter holds the empty list.
        F2.L_2 state = F2.B_2.b(emptyList);
        k2.i context = (k2.i) config.k;
        F2.f_2 upstream = (F2.f_2) config.j;
        C2.u_2 start;
        // Any start policy other than F2.E_2.a starts undispatched. The sharing block then runs at
        // once on the calling thread until it first suspends.
        if (started.equals(F2.E_2.a)) {
            start = C2.u_2.DEFAULT;
        } else {
            start = C2.u_2.UNDISPATCHED;
        }
        F2.r_2 sharingBlock = new F2.r_2(started, upstream, state, null);
        k2.i coroutineContext = C2.w_2.f(scope.k(), context, true);
        J2.e_2 defaultDispatcher = C2.C_2.a;
        // The default dispatcher is added only when the context has no entry under k2.e_2.i.
        if (coroutineContext != defaultDispatcher && coroutineContext.l(k2.e_2.i) == null) {
            coroutineContext = coroutineContext.p(defaultDispatcher);
        }
        C2.a_2 coroutine;
        if (start == C2.u_2.LAZY) {
            coroutine = new C2.e0_2(coroutineContext, sharingBlock);
        } else {
            coroutine = new C2.k0_2(coroutineContext, true);
        }
        coroutine.W(start, coroutine, sharingBlock);
        this.filter = new F2.w_2(state);

        // Nothing is selected at first, and loading and error both start false.
        this.mutableSelected = F2.B_2.b(null);
        this.selected = new F2.w_2(this.mutableSelected);
        Boolean no = Boolean.FALSE;
        this.mutableLoading = F2.B_2.b(no);
        this.loading = new F2.w_2(this.mutableLoading);
        this.mutableError = F2.B_2.b(no);
        this.error = new F2.w_2(this.mutableError);
    }

    public final void refresh() {
        // Each call launches a new load. Calls are not merged, so several loads can run at once.
        C2.w_2.k(androidx.lifecycle.W_2.h(this), null, new RewardStatsLoadCoroutine(this, null), 3);
    }
}
