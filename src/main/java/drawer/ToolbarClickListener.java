package drawer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import app.drawer.SceneEditOpenerKt;
import app.work.ToolbarUtils;

import com.ixdarex.dailystarpro2.MainActivity;
import com.ixdarex.dailystarpro2.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 0: the title bar's "+" opens the task form for the current scene. Kinds 1 to 3: the
 * drawer's footer actions (new scene, period briefings, manage scenes).
 */
public final class ToolbarClickListener implements View.OnClickListener {
    private static final String[] FOOTER_TARGETS = {
        "com.ixdarex.dailystarpro2.ui.scene.CreateSceneActivity",
        "com.ixdarex.dailystarpro2.ui.briefing.PeriodBriefingListActivity",
        "com.ixdarex.dailystarpro2.ui.scene.SceneListActivity",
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
            // The task form joins with its own issue; until it is declared, say so instead.
            Intent form = ToolbarUtils.createTaskIntent(activity, 0L, 0L);
            if (activity.getPackageManager().resolveActivity(form, 0) == null) {
                Toast.makeText(activity, R.string.screen_unavailable, Toast.LENGTH_SHORT).show();
                return;
            }
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> SceneEditOpenerKt.SceneEditOpener(activity, continuation));
            return;
        }
        activity.binding.getDrawerLayout().closeDrawers();
        try {
            activity.startActivity(new Intent().setClassName(activity, FOOTER_TARGETS[this.kind - 1]));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.screen_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
}
