/*
 * One listener class serves four clicks, chosen by kind. Kind 0 launches the suspending
 * SceneEditOpener in the activity's lifecycle scope, so it is cancelled with the activity. Every
 * other kind closes the drawers and starts the activity class at FOOTER_TARGETS[kind - 1].
 */
package drawer;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.drawer.SceneEditOpenerKt;

import com.ixdarex.dailystarpro2.MainActivity;
import com.ixdarex.dailystarpro2.ui.briefing.PeriodBriefingListActivity;
import com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity;
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 0: the title bar's "+" opens the task form for the current scene. Kinds 1 to 3: the
 * drawer's footer actions (new scene, period briefings, manage scenes).
 */
public final class ToolbarClickListener implements View.OnClickListener {
    /**
     * Indexed by kind minus 1: kind 1 CreateSceneActivity, 2 PeriodBriefingListActivity, 3
     * SceneListActivity; any kind outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    private static final Class<?>[] FOOTER_TARGETS = {
        CreateSceneActivity.class, PeriodBriefingListActivity.class, SceneListActivity.class,
    };
    public final MainActivity activity;
    public final int kind;

    public ToolbarClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = this.activity;
        if (this.kind == 0) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> SceneEditOpenerKt.SceneEditOpener(activity, continuation));
            return;
        }
        // The drawers close before the new activity starts, so they are shut when the user
        // returns.
        activity.binding.getDrawerLayout().closeDrawers();
        activity.startActivity(new Intent(activity, FOOTER_TARGETS[this.kind - 1]));
    }
}
