/*
 * Single Function1 that runs one of four activity callbacks, chosen by kind. Kind 0 takes an
 * exchange history list, submits it to the captured adapter, switches between the empty view and
 * the list, and redraws the footer. Kinds 1, 2 and any other value take a file name and store a
 * SceneDataLoader built from the captured list on the activity; branch 2 and the default also
 * store a second helper. Only after that do they launch that activity's launcher with the name.
 */
package app.rewards;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.exchange.ActivityExchangeHistoryBinding;
import app.scene.work.SceneDetailFactory;
import app.scene.work.SceneListActions;

import com.ixdarex.dailystarpro2.ui.rewards.ExchangeHistoryActivity;
import com.ixdarex.dailystarpro2.ui.rewards.RewardManageActivity;
import com.ixdarex.dailystarpro2.ui.scene.SceneDetailActivity;
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;

import java.util.List;

public final class ActivityCallback implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final BaseActivity activity;
    /**
     * captured is cast per branch: to an ExchangeHistoryAdapter for kind 0 and to a List for the
     * rest, so a value that does not match kind throws ClassCastException.
     */
    public final Object captured;

    public ActivityCallback(BaseActivity activity, Object captured, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object p1) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BaseActivity activity = this.activity;

        Object captured = this.captured;

        int localKind = kind;

        switch (localKind) {
            case 0:

                ExchangeHistoryActivity act = (ExchangeHistoryActivity) activity;
                ExchangeHistoryAdapter adapter = (ExchangeHistoryAdapter) captured;
                List list = (List) p1;
                // A null list is replaced by an empty one, so the adapter never receives null.
                List items = list != null ? (List) list : kotlin.collections.CollectionsKt.emptyList();
                adapter.submitList(items);
                boolean isEmpty = items.isEmpty();
                ActivityExchangeHistoryBinding binding = act.binding;
                if (binding != null) {
                    ((TextView) binding.emptyView).setVisibility(isEmpty ? 0 : 8);
                    ActivityExchangeHistoryBinding binding2 = act.binding;
                    if (binding2 != null) {
                        ((RecyclerView) binding2.recyclerView).setVisibility(isEmpty ? 8 : 0);
                        // Built the same null-to-empty way as items, so the footer and the adapter
                        // see the same contents.
                        List items2 = list != null ? (List) list : kotlin.collections.CollectionsKt.emptyList();
                        // The footer is recomputed with the current can-load and loading-more
                        // values from the view model.
                        ExchangeHistoryActivity.updateFooter(
                                act,
                                items2,
                                (Boolean) act.getViewModel().canLoad.getValue(),
                                (Boolean) act.getViewModel().isLoadingMore.getValue()
                        );
                        return unit;
                    } else {
                        u2.i.h("binding");
                        throw null;
                    }
                } else {
                    u2.i.h("binding");
                    throw null;
                }

            case 1:

                // Keep what to export, then ask for the target file.
                RewardManageActivity act2 = (RewardManageActivity) activity;
                List taskIcons = (List) captured;
                String fileName = (String) p1;
                u2.i.e("fn", fileName);

                // actionHelper is assigned before the launch, so it is already set on the activity
                // when the export launcher starts. The last loader argument differs per branch: 0
                // here, 2 and 3 below.
                act2.actionHelper = new SceneDataLoader(act2, taskIcons, null, 0);
                act2.exportLauncher.launch(fileName);
                return unit;

            case 2:

                SceneDetailActivity act3 = (SceneDetailActivity) activity;
                List taskIcons2 = (List) captured;
                String fileName2 = (String) p1;
                int defaultSelection = SceneDetailActivity.DEFAULT_FLAGS;
                u2.i.e("fn", fileName2);

                // Both pendingSelection and pendingFactory are set before jsonPickerLauncher is
                // launched.
                act3.pendingSelection = new SceneDataLoader(act3, taskIcons2, null, 2);
                act3.pendingFactory = new SceneDetailFactory(act3, 0);

                act3.jsonPickerLauncher.launch(fileName2);

                return unit;

            default:

                SceneListActivity act4 = (SceneListActivity) activity;
                List models = (List) captured;
                String name = (String) p1;
                int defaultGoalForScene = SceneListActivity.DEFAULT_SELECTION;
                u2.i.e("fn", name);

                act4.pendingSelection = new SceneDataLoader(act4, models, null, 3);
                // As in branch 2, pendingSelection and exportNameProvider are both filled before
                // createFileLauncher starts.
                act4.exportNameProvider = new SceneListActions(act4, 2);

                act4.createFileLauncher.launch(name);

                return unit;
        }
    }

}
