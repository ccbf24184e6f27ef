package app.rewards;

import android.app.Application;

import com.ixdarex.dailystarpro2.DailyStarApplication;
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;

import app.checkin.CheckinRepository;
import app.checkin.SceneRepository;

/**
 * Paged exchange history. history, canLoad and isLoadingMore are the same objects as their mutable
 * counterparts.
 */
public final class ExchangeHistoryViewModel extends androidx.lifecycle.a_2 {
    public final androidx.lifecycle.E_2 canLoad;
    public final long pollInterval;
    public final int pageSize;
    public int pageNumber;
    public long lastId;
    public final androidx.lifecycle.E_2 isLoadingMore;
    public final CheckinRepository historyRepository;
    public final androidx.lifecycle.E_2 history;
    public final SceneRepository rewardsRepository;
    public final androidx.lifecycle.E_2 mutableHistory;
    public final androidx.lifecycle.E_2 mutableCanLoad;
    public final androidx.lifecycle.E_2 mutableIsLoadingMore;

    public ExchangeHistoryViewModel(Application application, AppDatabase appDatabase) {
        super(application);
        u2.i.e("application", application);
        u2.i.e("db", appDatabase);
        DailyStarApplication dailyStarApplication = (DailyStarApplication) application;
        this.historyRepository = new CheckinRepository(appDatabase);
        this.rewardsRepository = new SceneRepository(dailyStarApplication, appDatabase);
        this.mutableHistory = new androidx.lifecycle.E_2(h2.s_2.i_2);
        this.history = this.mutableHistory;
        // canLoad starts false, so loadMore does nothing until something sets it true.
        this.mutableCanLoad = new androidx.lifecycle.E_2(Boolean.FALSE);
        this.canLoad = this.mutableCanLoad;
        this.mutableIsLoadingMore = new androidx.lifecycle.E_2(Boolean.FALSE);
        this.isLoadingMore = this.mutableIsLoadingMore;
        this.pollInterval = 1L;
        this.pageSize = 20;
        // lastId is -1 before any page has loaded. Pages hold 20 entries.
        this.lastId = -1L;
    }

    public final void loadMore() {
        // Skips while a load is running, or when canLoad is anything but true, including null.
        if (Boolean.TRUE.equals(Boolean.TRUE) && (u2.i.a(this.mutableIsLoadingMore.d(), Boolean.TRUE) || !u2.i.a(this.mutableCanLoad.d(), Boolean.TRUE))) {
            return;
        }
        C2.w_2.k(androidx.lifecycle.W_2.h(this), null, new RewardsPageAppender(this, null), 3);
    }
}
