/*
 * A no-argument callback that detaches a ParticleView from its container and returns Unit;
 * ParticleView holds one in pendingCallback.
 */
package app.briefing;

import android.view.ViewGroup;

import app.ui.base.BaseActivity;
import kotlin.jvm.functions.Function0;

public final class RemoveViewAction implements Function0<Object> {
    public final BaseActivity activity;
    public final ViewGroup container;
    public final ParticleView view;

    public RemoveViewAction(BaseActivity baseActivity, ViewGroup viewGroup, ParticleView particleView) {
        this.activity = baseActivity;
        this.container = viewGroup;
        this.view = particleView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BaseActivity baseActivity = this.activity;
        ViewGroup viewGroup = this.container;
        ParticleView particleView = this.view;
        // Skipped while the activity is finishing; any exception from removeView is swallowed, so
        // the callback never throws.
        if (!baseActivity.isFinishing()) {
            try {
                viewGroup.removeView(particleView);
            } catch (Exception ignored) {
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
