/*
 * Stand-in, for now: the first-commit src/main/java/app/drawer/ObservedEventHandler.java holds this
 * merged callback with kinds for screens of later issues (briefings, Home, rewards, statistics),
 * so it stays out of the build until they land. This copy has only kind 0, a tap on a scene in the
 * drawer, as that file writes it. Delete this file when that one joins.
 */
package app.drawer;

import androidx.lifecycle.LifecycleOwnerKt;

import app.checkin.SceneWithItemCount;

import com.ixdarex.dailystarpro2.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ObservedEventHandler implements Function1 {
    public final int kind;
    public final Object target;

    public ObservedEventHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        SceneWithItemCount sw = (SceneWithItemCount) obj;
        MainActivity mainActivity = (MainActivity) this.target;
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> SceneSwitchHandlerKt.SceneSwitchHandler(mainActivity, sw, continuation));
        return Unit.INSTANCE;
    }
}
