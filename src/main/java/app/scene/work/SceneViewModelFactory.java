/*
 * Supplies SceneViewModel2 instances built from the stored application and sceneId. The view
 * model's constructor needs a scene id, which a default factory cannot pass.
 */
package app.scene.work;

import com.ixdarex.dailystarpro2.DailyStarApplication;

public final class SceneViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public final DailyStarApplication application;
    public final long sceneId;

    public SceneViewModelFactory(long sceneId, DailyStarApplication application) {
        this.sceneId = sceneId;
        this.application = application;
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class modelClass) {
        u2.i.e("modelClass", modelClass);
        // isAssignableFrom accepts SceneViewModel2 or any supertype of it; any other requested
        // class throws.
        if (!modelClass.isAssignableFrom(SceneViewModel2.class)) {
            throw new IllegalArgumentException("Unknown ViewModel");
        }
        return new SceneViewModel2(this.application, this.sceneId);
    }
}
