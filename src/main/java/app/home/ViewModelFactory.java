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
}
