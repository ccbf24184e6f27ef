/*
 * Builds the check-in log view model from the application, the database and two optional Long
 * values captured at construction. create ignores the requested class and always returns a
 * CheckinLogViewModel, so this factory fits only that model.
 */
package app.statistics;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class CheckinLogViewModelFactory implements ViewModelProvider.Factory {
    public final AppDatabase database;
    public final Application application;
    /**
     * Both ids may be null and are passed to the view model unchanged.
     */
    public final Long startId;
    public final Long endId;

    public CheckinLogViewModelFactory(Application application, AppDatabase appDatabase, Long l, Long l2) {
        this.database = appDatabase;
        this.application = application;
        this.startId = l;
        this.endId = l2;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        Long l = this.startId;
        Long l2 = this.endId;
        Application application = this.application;
        AppDatabase appDatabase = this.database;
        return new CheckinLogViewModel(application, appDatabase, l, l2);
    }
}
