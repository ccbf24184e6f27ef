/*
 * Android view model for the reward list: it builds a CheckinRepository over the given database
 * and exposes the rewards through LiveData that starts as an empty list. loadRewards hands the
 * view model to ActiveRewardsLoaderKt.launchActiveRewardsLoad.
 */
package app.rewards;

import android.app.Application;

import app.checkin.CheckinRepository;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;

public final class RewardViewModel extends androidx.lifecycle.AndroidViewModel {

    public final CheckinRepository repository;
    public final androidx.lifecycle.MutableLiveData<java.util.List<com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity>> mutableItems;
    public final androidx.lifecycle.MutableLiveData<java.util.List<com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity>> items;

    public RewardViewModel(Application application, AppDatabase db) {
        super(application);
        u2.i.e("application", application);
        u2.i.e("db", db);
        this.repository = new CheckinRepository(db);
        this.mutableItems = new androidx.lifecycle.MutableLiveData(kotlin.collections.CollectionsKt.emptyList());
        // items and mutableItems are the same object, so a value set through either is seen by
        // observers of both.
        this.items = mutableItems;
    }

    public final void loadRewards() {
        ActiveRewardsLoaderKt.launchActiveRewardsLoad(this);
    }

}
