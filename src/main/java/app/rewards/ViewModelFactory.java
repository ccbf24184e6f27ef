/*
 * Creates the rewards view models from a stored database and application; kind 0 builds
 * ExchangeHistoryViewModel and every other kind builds RewardViewModel, both with the same two
 * arguments.
 */
package app.rewards;

import android.app.Application;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;

public final class ViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public final int kind;
    public final AppDatabase database;
    public final Application application;

    public ViewModelFactory(AppDatabase appDatabase, Application application2, int i) {
        this.kind = i;
        this.database = appDatabase;
        this.application = application2;
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class cls) {
        // The requested class does not steer the choice; only kind does, so callers must pair the
        // kind with the class they ask for.
        switch (this.kind) {
            case 0:
                u2.i.e("modelClass", cls);
                return new ExchangeHistoryViewModel(this.application, this.database);
            default:
                u2.i.e("modelClass", cls);
                return new RewardViewModel(this.application, this.database);
        }
    }
}
