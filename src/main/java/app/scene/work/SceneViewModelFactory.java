package app.scene.work;

import com.ixdarex.dailystarpro2.DailyStarApplication;

public final class SceneViewModelFactory implements androidx.lifecycle.e0_2 {
    public final DailyStarApplication application;
    public final long sceneId;

    /**
     * The arguments put sceneId first, the reverse of the SceneViewModel2 constructor.
     */
    public SceneViewModelFactory(long sceneId, DailyStarApplication application) {
        this.sceneId = sceneId;
        this.application = application;
    }

    @Override
    public final androidx.lifecycle.c0_2 a(Class modelClass, k0.b_2 extras) {
        return A.f_2.a(this, modelClass, extras);
    }

    @Override
    public final androidx.lifecycle.c0_2 b(Class modelClass) {
        u2.i.e("modelClass", modelClass);
        // isAssignableFrom also passes for supertypes of SceneViewModel2, and every other class is
        // rejected. Each call returns a new instance.
        if (!modelClass.isAssignableFrom(SceneViewModel2.class)) {
            throw new IllegalArgumentException("Unknown ViewModel");
        }
        return new SceneViewModel2(this.application, this.sceneId);
    }

    @Override
    public final androidx.lifecycle.c0_2 c(u2.d_2 modelClass, k0.c_2 key) {
        return A.f_2.b(this, modelClass, key);
    }
}
