package app.scene.work;

import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;

public final class SceneListSourceLambda extends u2.j_2 implements t2.a_2 {
    public final int index;
    public final SceneListActivity activity;

    public SceneListSourceLambda(SceneListActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        // Index 0 maps to c() and 1 to e(). Any other index, including a negative one, falls
        // through to d().
        switch (this.index) {
            case 0:
                return this.activity.c();
            case 1:
                return this.activity.e();
            default:
                return this.activity.d();
        }
    }
}
