package app.rewards;

import android.app.Application;

import app.checkin.CheckinRepository;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;

/**
 * items and mutableItems are the same object, so observers see every value set on mutableItems.
 */
public final class RewardViewModel extends androidx.lifecycle.a_2 {

    public final CheckinRepository repository;
    public final androidx.lifecycle.E_2 mutableItems;
    public final androidx.lifecycle.E_2 items;

    public RewardViewModel(Application application, AppDatabase db) {
        super(application);
        u2.i.e("application", application);
        u2.i.e("db", db);
        this.repository = new CheckinRepository(db);
        this.mutableItems = new androidx.lifecycle.E_2(h2.s_2.i_2);
        this.items = mutableItems;
    }

    public final void loadRewards() {
        // Each call launches a new ActiveRewardsLoader; earlier loads are not cancelled.
        C2.w_2.k(androidx.lifecycle.W_2.h(this), null, new ActiveRewardsLoader(this, null), 3);
    }

}
