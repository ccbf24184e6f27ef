package app.statistics;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.CreationExtrasKey;

import app.hash.HashUtils;
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;
import kotlin5.Intrinsics;
import kotlin5.KClass;

/**
 * Builds CheckinLogViewModel from the application, the database and two nullable ids, which are
 * passed through unchanged.
 */
public final class CheckinLogViewModelFactory implements ViewModelProvider.Factory {
    public final AppDatabase database;
    public final Application application;
    public final Long startId;
    public final Long endId;

    public CheckinLogViewModelFactory(Application application, AppDatabase appDatabase, Long l, Long l2) {
        this.database = appDatabase;
        this.application = application;
        this.startId = l;
        this.endId = l2;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel createWithExtras(Class cls, CreationExtras creationExtras) {
        return HashUtils.createWithExtras(this, cls, creationExtras);
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls) {
        // The requested class only has to be non-null. It does not affect what is built; a
        // CheckinLogViewModel is always returned.
        Intrinsics.checkNotNullParameter("modelClass", cls);
        Long l = this.startId;
        Long l2 = this.endId;
        Application application = this.application;
        AppDatabase appDatabase = this.database;
        return new CheckinLogViewModel(application, appDatabase, l, l2);
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel createWithCreationExtras(KClass kClass, CreationExtrasKey creationExtrasKey) {
        return HashUtils.createWithCreationExtras(this, kClass, creationExtrasKey);
    }
}
