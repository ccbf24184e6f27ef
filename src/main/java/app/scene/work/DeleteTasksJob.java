/*
 * Runs as a one-shot coroutine body that turns a list of TaskEntity rows into their ids and hands
 * those ids to UpdateScenesCoroutine, launched in the scene view model's own scope. The job itself
 * never suspends. It finishes as soon as the inner coroutine is launched, so the real work is tied
 * to the view model's lifetime rather than to the caller's scope.
 */
package app.scene.work;

import androidx.lifecycle.ViewModelKt;

import com.ixdarex.dailystarpro2.data.local.db.entity.TaskEntity;
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteTasksJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SceneDetailActivity activity;
    public final ArrayList tasks;

    public DeleteTasksJob(SceneDetailActivity sceneDetailActivity, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.activity = sceneDetailActivity;
        this.tasks = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance bound to the given continuation and runs its
        // body at once. The returned value is always Unit.
        DeleteTasksJob job = (DeleteTasksJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteTasksJob(this.activity, this.tasks, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int i = SceneDetailActivity.DEFAULT_FLAGS;
        SceneViewModel2 viewModel = this.activity.getViewModel();
        ArrayList arrayList = this.tasks;
        // Presized to the task count, since collectionSizeOrDefault returns a collection's own
        // size. An empty task list still launches the coroutine, with an empty id list.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(Long.valueOf(((TaskEntity) it.next()).getId()));
        }
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateScenesCoroutine(viewModel, arrayList2, null));
        return Unit.INSTANCE;
    }
}
