package animation;

import android.view.Choreographer;

import app.briefing.Particle;
import app.briefing.ParticleView;
import app.briefing.RemoveViewAction;

/**
 * The celebration's frame step (kind 1): moves the particles (gravity, drag, spin), lets the glow
 * rise and fade, redraws, and when the run is over hands the view to its pending callback.
 */
public final class FrameTick implements Choreographer.FrameCallback {
    private static final float DURATION_SECONDS = 2.6f;
    public final int kind;
    public final ParticleView view;

    public FrameTick(int kind, ParticleView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        ParticleView v = view;
        if (!v.animating) {
            return;
        }
        long now = frameTimeNanos / 1_000_000L;
        if (v.startTime == 0) {
            v.startTime = now;
            v.lastFrameTime = now;
        }
        // Steps are counted in 60 Hz frames; a long stall moves at most three.
        float step = Math.min(now - v.lastFrameTime, 50L) / 16.67f;
        v.lastFrameTime = now;
        v.progress = (now - v.startTime) / 1000f;
        v.intensity = v.progress < 0.3f ? v.progress / 0.3f : Math.max(0f, 1f - (v.progress - 0.3f) / 1.5f);
        v.sizeScale = 0.4f + 0.6f * Math.min(1f, v.progress / 0.3f);
        for (Object item : v.particles) {
            Particle p = (Particle) item;
            p.x += p.vx * step;
            p.y += p.vy * step;
            p.vy += 0.35f * step;
            p.vx *= 0.99f;
            p.rotation += p.spin * step;
        }
        v.invalidate();
        if (v.progress < DURATION_SECONDS) {
            v.frameScheduled = true;
            Choreographer.getInstance().postFrameCallback(this);
        } else {
            v.animating = false;
            v.frameScheduled = false;
            RemoveViewAction done = v.pendingCallback;
            v.pendingCallback = null;
            if (done != null) {
                done.invoke();
            }
        }
    }
}
