package app.home;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;


import com.ixdarex.dailystarpro2.DailyStarApplication;




/**
 * mode 0 builds a HomeViewModel from the application. mode 1 looks up the requested class among
 * the given initializers.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int mode;
    public final Object payload;

    public ViewModelFactory(DailyStarApplication application) {
        this.mode = 0;
        this.payload = application;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // In mode 1 this class-only overload always throws. Callers must use the overload that
        // takes extras.
        if (mode != 0) {
            u2.i.e("modelClass", modelClass);
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        u2.i.e("modelClass", modelClass);
        // isAssignableFrom accepts HomeViewModel or any supertype of it. Any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return (T) new HomeViewModel((DailyStarApplication) this.payload);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    // Mode 1 as R8 merged it: lifecycle 2.5's initializer factory, which this build's lifecycle 2.4 does not have.
    /*
    public ViewModelFactory(d_2[] initializers) {
        this.mode = 1;
        u2.i.e("initializers", initializers);
        this.payload = initializers;
    }

    @Override // androidx.lifecycle.e0_2
    public final c0_2 a(Class modelClass, b_2 extras) {
        if (mode != 0) {
            u2.i.e("extras", extras);
            u2.d_2 kClass = u2.o_2.a(modelClass);
            d_2[] payloadInitializers = (d_2[]) this.payload;
            // The held array is copied before searching. The first initializer whose class matches
            // wins, and later duplicates are never reached.
            d_2[] initializers = Arrays.copyOf(payloadInitializers, payloadInitializers.length);
            u2.i.e("initializers", initializers);
            d_2 match = null;
            int length = initializers.length;
            int idx = 0;
            while (true) {
                if (idx >= length) {
                    break;
                }
                d_2 cur = initializers[idx];
                if (cur.a.equals(kClass)) {
                    match = cur;
                    break;
                }
                idx++;
            }
            a_2 factory = match != null ? new a_2() : null;
            // If no initializer matches, an IllegalArgumentException names the requested class.
            if (factory == null) {
                throw new IllegalArgumentException("No initializer set for given class " + h2.k_2.i(kClass));
            }
            return factory;
        }
        return HashUtils.createWithExtras(this, modelClass, extras);
    }
    */
}
