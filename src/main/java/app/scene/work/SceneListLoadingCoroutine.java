/*
 * Reflects a loading flag on the scene list screen. g unboxes the Boolean, and j stores it in a
 * fresh instance. While the flag is true, k shows the dividerTop progress bar and disables the
 * hintText button; a false flag reverses both.
 */
package app.scene.work;

import android.widget.ProgressBar;

import app.ui.binding.DetailCardBinding;

import com.google.android.material.button.MaterialButton;
import com.ixdarex.dailystarpro2.ui.scene.SceneListActivity;

public final class SceneListLoadingCoroutine extends m2.h_2 implements t2.p_2 {
    public final SceneListActivity activity;
    public boolean loading;

    public SceneListLoadingCoroutine(SceneListActivity activity, k2.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object g(Object flag, Object continuation) {
        // Unboxing means a null flag throws before any view is touched.
        boolean booleanValue = ((Boolean) flag).booleanValue();
        SceneListLoadingCoroutine sceneListLoadingCoroutine = (SceneListLoadingCoroutine) j(Boolean.valueOf(booleanValue), (k2.d_2) continuation);
        g2.l_2 unit = g2.l_2.a;
        sceneListLoadingCoroutine.k(unit);
        return unit;
    }

    @Override
    public final k2.d_2 j(Object flag, k2.d_2 continuation) {
        SceneListLoadingCoroutine sceneListLoadingCoroutine = new SceneListLoadingCoroutine(activity, continuation);
        sceneListLoadingCoroutine.loading = ((Boolean) flag).booleanValue();
        return sceneListLoadingCoroutine;
    }

    @Override
    public final Object k(Object result) {
        T2.d_2.h0(result);
        boolean isLoading = this.loading;
        SceneListActivity scene = activity;

        DetailCardBinding detailCard = scene.binding;
        if (detailCard == null) { u2.i.h("binding"); throw null; }
        // dividerTop and hintText are cast to ProgressBar and MaterialButton, so the layout bound
        // to them must use those view types or the cast throws.
        ProgressBar progressTop = (ProgressBar) detailCard.dividerTop;
        // 0 is View.VISIBLE; false hides the bar with GONE, so it takes no space in the layout.
        progressTop.setVisibility(isLoading ? 0 : android.view.View.GONE);

        DetailCardBinding detailCard2 = scene.binding;
        if (detailCard2 == null) { u2.i.h("binding"); throw null; }
        MaterialButton fab = (MaterialButton) detailCard2.hintText;
        fab.setEnabled(!isLoading);
        return g2.l_2.a;
    }
}
