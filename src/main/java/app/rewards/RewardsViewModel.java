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
public final class RewardsViewModel extends androidx.lifecycle.AndroidViewModel {
    public final DailyStarApplication app;
    public final SceneRepository rewardsRepository;
    public final CheckinRepository exchangeRepository;
    public final CheckinStatsRepository catalogRepository;
    public final kotlinx.coroutines.flow.MutableStateFlow mutablePoints;
    public final kotlinx.coroutines.flow.StateFlow points;
    public final kotlinx.coroutines.flow.MutableStateFlow mutableBadges;
    public final kotlinx.coroutines.flow.StateFlow badges;
    public final kotlinx.coroutines.flow.MutableStateFlow mutableFilter;
    public final kotlinx.coroutines.flow.MutableStateFlow mutableQuery;
    public final kotlinx.coroutines.flow.StateFlow filter;
    public final kotlinx.coroutines.flow.MutableStateFlow mutableSelected;
    public final kotlinx.coroutines.flow.StateFlow selected;
    public final kotlinx.coroutines.flow.MutableStateFlow mutableLoading;
    public final kotlinx.coroutines.flow.StateFlow loading;
    public final kotlinx.coroutines.flow.MutableStateFlow mutableError;
    public final kotlinx.coroutines.flow.StateFlow error;
    public final kotlinx.coroutines.flow.MutableStateFlow mutableExchanging;
    public final kotlinx.coroutines.flow.StateFlow exchanging;

    public RewardsViewModel(Application application) {
        super(application);
        u2.i.e("application", application);
        this.app = (DailyStarApplication) application;
        // Each repository fetches the database separately through
        // AppDatabase.Companion.getDatabase.
        this.rewardsRepository = new SceneRepository(this.app, AppDatabase.getDatabase(this.app));
        this.exchangeRepository = new CheckinRepository(AppDatabase.getDatabase(this.app));
        this.catalogRepository = new CheckinStatsRepository(AppDatabase.getDatabase(this.app));
        // Points and badges start at 0 and filter at the empty list.
        Integer zero = 0;
        this.mutablePoints = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(zero);
        this.points = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.mutablePoints);
        this.mutableBadges = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(zero);
        this.badges = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.mutableBadges);
        java.util.List emptyList = kotlin.collections.CollectionsKt.emptyList();
        this.mutableFilter = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(emptyList);
        this.mutableQuery = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow("");
        RewardSearchContinuation combineBlock = new RewardSearchContinuation(3, null, 1);
        // The filtered list follows the loaded items and the query, from the start.
        this.filter = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.combine(this.mutableFilter, this.mutableQuery, combineBlock),
                androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), emptyList);

        // Nothing is selected at first, and loading and error both start false.
        this.mutableSelected = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.selected = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.mutableSelected);
        Boolean no = Boolean.FALSE;
        this.mutableLoading = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(no);
        this.loading = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.mutableLoading);
        this.mutableError = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(no);
        this.error = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.mutableError);
        this.mutableExchanging = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(no);
        this.exchanging = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.mutableExchanging);
    }

    public final void refresh() {
        // Each call launches a new load. Calls are not merged, so several loads can run at once.
        RewardStatsLoadCoroutineKt.launchRewardStatsLoad(this);
    }

    // The constructor's filter as R8 inlined the library's stateIn (the line above calls stateIn itself):
    /*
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
    */
}
