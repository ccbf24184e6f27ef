/*
 * Holds the exchange history list and two paging flags as LiveData, together with the page
 * counters and repositories that RewardsPageAppenderKt.launchPageAppend receives when loadMore
 * lets a load start. Each public LiveData field is the same object as its mutable twin, so writes
 * to the mutable field reach observers of the public one directly.
 */
package app.rewards;

import android.app.Application;

import com.ixdarex.dailystarpro2.DailyStarApplication;
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;

import app.checkin.CheckinRepository;
import app.checkin.SceneRepository;

public final class ExchangeHistoryViewModel extends androidx.lifecycle.AndroidViewModel {
    public final androidx.lifecycle.MutableLiveData<Boolean> canLoad;
    public final long pollInterval;
    public final int pageSize;
    public int pageNumber;
    public long lastId;
    public final androidx.lifecycle.MutableLiveData<Boolean> isLoadingMore;
    public final CheckinRepository historyRepository;
    public final androidx.lifecycle.MutableLiveData<java.util.List<com.ixdarex.dailystarpro2.data.local.db.entity.RewardExchangeLogEntity>> history;
    public final SceneRepository rewardsRepository;
    public final androidx.lifecycle.MutableLiveData<java.util.List<com.ixdarex.dailystarpro2.data.local.db.entity.RewardExchangeLogEntity>> mutableHistory;
    public final androidx.lifecycle.MutableLiveData<Boolean> mutableCanLoad;
    public final androidx.lifecycle.MutableLiveData<Boolean> mutableIsLoadingMore;

    public ExchangeHistoryViewModel(Application application, AppDatabase appDatabase) {
        super(application);
        u2.i.e("application", application);
        u2.i.e("db", appDatabase);
        // The application must be a DailyStarApplication; any other type fails this cast with
        // ClassCastException.
        DailyStarApplication dailyStarApplication = (DailyStarApplication) application;
        this.historyRepository = new CheckinRepository(appDatabase);
        this.rewardsRepository = new SceneRepository(dailyStarApplication, appDatabase);
        this.mutableHistory = new androidx.lifecycle.MutableLiveData(kotlin.collections.CollectionsKt.emptyList());
        this.history = this.mutableHistory;
        // Both paging flags start FALSE and the history starts as an empty list, so observers get
        // a value before any page loads.
        this.mutableCanLoad = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
        this.canLoad = this.mutableCanLoad;
        this.mutableIsLoadingMore = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
        this.isLoadingMore = this.mutableIsLoadingMore;
        // pageNumber keeps Java's default of 0, while lastId starts at -1 and pageSize at 20.
        this.pollInterval = 1L;
        this.pageSize = 20;
        this.lastId = -1L;
    }

    public final void loadMore() {
        // The first operand is always true, so only the two loading flags decide whether the call
        // returns early here.
        if (Boolean.TRUE.equals(Boolean.TRUE) && (u2.i.a(this.mutableIsLoadingMore.getValue(), Boolean.TRUE) || !u2.i.a(this.mutableCanLoad.getValue(), Boolean.TRUE))) {
            return;
        }
        RewardsPageAppenderKt.launchPageAppend(this);
    }
}
