package drawer;

import com.ixdarex.dailystarpro2.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * Producers for the main screen's shared view model: kind 0 the factory, kind 1 the store.
 */
public final class ActivityLambda implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public ActivityLambda(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return this.kind == 0 ? this.activity.getDefaultViewModelProviderFactory() : this.activity.getViewModelStore();
    }
}
