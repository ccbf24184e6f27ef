/*
 * Supplies one of two lifecycle objects from the activity on each call. Action 0 returns its
 * ViewModelStore, and any other action returns its default view model factory. Nothing is cached,
 * so each call reads from the activity again.
 */
package app.scene.work;

import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SceneDetailProvider extends Lambda implements Function0 {
    public final SceneDetailActivity activity;
    public final int action;

    public SceneDetailProvider(SceneDetailActivity sceneDetailActivity, int i) {
        super(0);
        this.action = i;
        this.activity = sceneDetailActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelProviderFactory();
        }
    }
}
