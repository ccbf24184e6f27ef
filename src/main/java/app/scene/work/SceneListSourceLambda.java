package app.scene.work;

import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;

public final class SceneListSourceLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final SceneListActivity activity;

    public SceneListSourceLambda(SceneListActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Index 0 maps to the default factory and 1 to the view-model store. Any other index, including a negative one, falls
        // through to the default factory.
        switch (this.index) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelProviderFactory();
        }
    }
}
