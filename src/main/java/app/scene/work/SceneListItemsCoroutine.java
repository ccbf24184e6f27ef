/*
 * Pushes a new task list into SceneListActivity. j binds the list into a fresh instance. k hands
 * the list to the activity's adapter, shows the iconView empty view only when the list is empty,
 * and updates the selection UI if selection mode is on. g runs j and k directly and returns
 * g2.l_2.a regardless of k's result.
 */
package app.scene.work;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.DetailCardBinding;

import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;

import java.util.List;

public final class SceneListItemsCoroutine extends m2.h_2 implements t2.p_2 {
    public final SceneListActivity activity;
    /**
     * Set only by j; k reads it as the list to show.
     */
    public Object items;

    public SceneListItemsCoroutine(SceneListActivity activity, k2.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object g(Object list, Object continuation) {
        SceneListItemsCoroutine sceneListItemsCoroutine = (SceneListItemsCoroutine) j((List) list, (k2.d_2) continuation);
        g2.l_2 unit = g2.l_2.a;
        sceneListItemsCoroutine.k(unit);
        return unit;
    }

    @Override
    public final k2.d_2 j(Object items, k2.d_2 continuation) {
        SceneListItemsCoroutine sceneListItemsCoroutine = new SceneListItemsCoroutine(activity, continuation);
        sceneListItemsCoroutine.items = items;
        return sceneListItemsCoroutine;
    }

    @Override
    public final Object k(Object result) {
        T2.d_2.h0(result);
        List taskList = (List) this.items;
        SceneListActivity scene2 = activity;
        t0.K_2 listAdapter = scene2.adapter;
        // A null adapter or binding throws instead of dropping the list.
        if (listAdapter == null) {
            u2.i.h("adapter");
            throw null;
        }
        listAdapter.i(taskList);
        DetailCardBinding detailCard = scene2.binding;
        if (detailCard != null) {
            LinearLayout emptyState = (LinearLayout) detailCard.iconView;
            emptyState.setVisibility(taskList.isEmpty() ? View.VISIBLE : View.GONE);
            // Runs after the adapter has the new list, and only while selectionMode is set.
            if (scene2.selectionMode) scene2.updateSelectionUi();
            return g2.l_2.a;
        } else {
            u2.i.h("binding");
            throw null;
        }
    }
}
