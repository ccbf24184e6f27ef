package app.rewards;

import android.app.Application;

import com.ixdarex.dailystarpro2.data.local.db.AppDatabase;

/**
 * Kind alone decides the type built: 0 gives ExchangeHistoryViewModel and any other kind gives
 * RewardViewModel. The requested class is never compared against it.
 */
public final class ViewModelFactory implements androidx.lifecycle.e0_2 {
    public final int kind;
    public final AppDatabase database;
    public final Application application;

    public ViewModelFactory(AppDatabase appDatabase, Application application2, int i) {
        this.kind = i;
        this.database = appDatabase;
        this.application = application2;
    }

    @Override
    public final androidx.lifecycle.c0_2 a(Class cls, k0.b_2 creationExtras) {
        // Both creation-extras variants defer to A.f_2 with this factory.
        return A.f_2.a(this, cls, creationExtras);
    }

    @Override
    public final androidx.lifecycle.c0_2 b(Class cls) {
        switch (this.kind) {
            case 0:
                u2.i.e("modelClass", cls);
                return new ExchangeHistoryViewModel(this.application, this.database);
            default:
                u2.i.e("modelClass", cls);
                return new RewardViewModel(this.application, this.database);
        }
    }

    @Override
    public final androidx.lifecycle.c0_2 c(u2.d_2 kClass, k0.c_2 creationExtras) {
        return A.f_2.b(this, kClass, creationExtras);
    }
}
