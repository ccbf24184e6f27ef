package app.rewards;

import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity;

import java.util.ArrayList;

/**
 * Coroutine launched after a drag reorder in the reward list.
 */
public final class SaveRewardOrderCoroutine extends m2.h_2 implements t2.p_2 {

    public final RewardManageActivity activity;
    public final ArrayList list;

    public SaveRewardOrderCoroutine(RewardManageActivity activity, ArrayList list, k2.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final Object g(Object p1, Object p2) {
        SaveRewardOrderCoroutine coroutine = (SaveRewardOrderCoroutine) j((C2.t_2) p1, (k2.d_2) p2);
        g2.l_2 unit = g2.l_2.a;
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final k2.d_2 j(Object receiver, k2.d_2 continuation) {
        ArrayList list = this.list;
        return new SaveRewardOrderCoroutine(activity, list, continuation);
    }

    @Override
    public final Object k(Object obj) {
        T2.d_2.h0(obj);
        int defaultNextReward = RewardManageActivity.DEFAULT_VALUE;
        RewardViewModel viewModel = activity.getViewModel();
        ArrayList list = this.list;
        // Collects the ids in the list's current order, so the first id belongs to the item now at
        // the top.
        ArrayList result = new ArrayList<>(h2.m_2.A(list));
        for (Object item : list) {
            long itemId = ((RewardItemEntity) item).getId();
            result.add(Long.valueOf(itemId));
        }
        // Starts RewardBatchDelete in the view model's scope, so the work belongs to the view
        // model rather than to this coroutine.
        C2.w_2.k(androidx.lifecycle.W_2.h(viewModel), null, new RewardBatchDelete(viewModel, result, null), 3);
        return g2.l_2.a;
    }

}
