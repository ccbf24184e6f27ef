/*
 * Coroutine body launched after a reward drag. It maps the reordered RewardItemEntity list to
 * their ids, in the same order, and passes them with the activity's view model to
 * RewardBatchDeleteKt.launchReorder. invoke builds a new instance through create and runs
 * invokeSuspend at once; the body has no suspension point.
 */
package app.rewards;

import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity;

import java.util.ArrayList;

public final class SaveRewardOrderCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final RewardManageActivity activity;
    public final ArrayList list;

    public SaveRewardOrderCoroutine(RewardManageActivity activity, ArrayList list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SaveRewardOrderCoroutine coroutine = (SaveRewardOrderCoroutine) create(p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object receiver, kotlin.coroutines.Continuation continuation) {
        ArrayList list = this.list;
        return new SaveRewardOrderCoroutine(activity, list, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when the value the coroutine resumes with is a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        RewardViewModel viewModel = activity.getViewModel();
        ArrayList list = this.list;
        // collectionSizeOrDefault gives the list size as the initial capacity; items with ids 7, 3
        // and 9 produce [7, 3, 9].
        ArrayList result = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object item : list) {
            long itemId = ((RewardItemEntity) item).getId();
            result.add(Long.valueOf(itemId));
        }
        RewardBatchDeleteKt.launchReorder(viewModel, result);
        return kotlin.Unit.INSTANCE;
    }

}
