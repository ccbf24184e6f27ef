package app.scene.work;

import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;

import kotlin4.Action;
import kotlin5.Lambda;

/**
 * A no-argument provider. Action 0 returns getFirstDetail, and any other value returns
 * getSecondDetail.
 */
public final class SceneDetailProvider extends Lambda implements Action {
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
                return this.activity.getFirstDetail();
            default:
                return this.activity.getSecondDetail();
        }
    }
}
