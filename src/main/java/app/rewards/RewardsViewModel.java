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
}
