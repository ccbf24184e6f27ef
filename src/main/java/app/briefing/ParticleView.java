/*
 * A non-interactive overlay that plays a confetti-style particle effect. start() fills particles
 * with a burst around a centre point and a rain from above, marks the view animating and posts
 * frameCallback to the Choreographer; stop() removes that callback and also runs when the view
 * leaves its window. onDraw paints a radial glow and a large star scaled by intensity and
 * sizeScale, then each particle faded by progress. start and onDraw both put the centre at half
 * the width and 42% of the height, so the two must change together.
 */
package app.briefing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import animation.FrameTick;
import app.ui.base.BaseActivity;

public final class ParticleView extends View {
    public final int accentColor;
    public boolean animating;
    public final FrameTick frameCallback;
    public boolean frameScheduled;
    public final int highlightColor;
    public float intensity;
    public long lastFrameTime;
    public final int lightColor;
    public final Paint paint;
    public final int primaryColor;
    /**
     * Capacity 48 matches the 22 burst plus 26 rain particles start() creates.
     */
    public final ArrayList particles = new ArrayList(48);
    public float progress;
    public RemoveViewAction pendingCallback = null;
    public final int secondaryColor;
    public float sizeScale = 0.4f;
    public long startTime = 0;
    public final Path starPath = new Path();

    public ParticleView(BaseActivity activity) {
        super(activity, (AttributeSet) null);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; this one Paint is reused for the glow, the star and
        // every particle, so each draw sets the colour, style and shader it needs.
        Paint fillPaint = new Paint(1);
        this.paint = fillPaint;
        this.primaryColor = activity.getColor(2131035080);
        this.secondaryColor = activity.getColor(2131035082);
        this.accentColor = -16121;
        this.highlightColor = -3104;
        this.lightColor = -1;
        setClickable(false);
        setFocusable(false);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, keeping the decoration out of screen readers.
        setImportantForAccessibility(2);
        this.frameCallback = new FrameTick(1, this);
    }

    // Fills the burst around the star and the rain from the top, then starts the frame loop
    public final void start() {
        ArrayList list = this.particles;
        // Clearing first makes repeated start() calls restart rather than accumulate particles.
        list.clear();
        float width = getWidth();
        // Sizes are floored at 1 so a view not yet laid out still yields valid ranges.
        if (width < 1.0f) {
            width = 1.0f;
        }
        float height = getHeight();
        if (height < 1.0f) {
            height = 1.0f;
        }
        float centerX = width / 2.0f;
        float centerY = height * 0.42f;
        long nanoTime = System.nanoTime();
        int low = (int) nanoTime;
        int high = (int) (nanoTime >> 32);
        int inverted = ~low;
        // Seeded from both halves of nanoTime (Kotlin's XorWow generator), so each run scatters
        // differently.
        kotlin.random.Random random = kotlin.random.RandomKt.Random(nanoTime);
        // low | ~low has every bit set, so this condition holds for any nanoTime and the exception
        // branch is not reached.
        if ((high | low | inverted) != 0) {
            int highlight = this.highlightColor;
            int light = this.lightColor;
            int[] palette = {this.primaryColor, this.secondaryColor, this.accentColor, highlight, light};
            int i = 0;
            while (i < 22) {
                // Burst: a direction anywhere in a full turn at speed 6 to 20, then 4 subtracted
                // from vy to push it upward; e.g. angle π/2 with speed 10 gives vx 0 and vy 6,
                // while angle 3π/2 gives vy -14. Sizes run 10 to 26, spin -8 to 8, and about 65%
                // are stars.
                float angle = random.nextFloat() * 6.2831855f;
                float speed = (random.nextFloat() * 14.0f) + 6.0f;
                float vx = ((float) Math.cos((double) angle)) * speed;
                float vy = (((float) Math.sin((double) angle)) * speed) - 4.0f;
                float size = (random.nextFloat() * 16.0f) + 10.0f;
                int color = palette[random.nextInt(palette.length)];
                float rotation = random.nextFloat() * 360.0f;
                float spin = (random.nextFloat() * 16.0f) + -8.0f;
                list.add(new Particle(centerX, centerY, vx, vy, size, color, rotation, spin, random.nextFloat() > 0.35f));
                i++;
            }
            for (int j = 0; j < 26; j++) {
                // Rain: spread across the width, starting 20 px above the top and up to a further
                // quarter of the height higher, drifting sideways by -2 to 2 and falling at 3 to
                // 9; half are stars.
                float x = random.nextFloat() * width;
                float y = -20.0f - (random.nextFloat() * height * 0.25f);
                float vx = (random.nextFloat() * 4.0f) + -2.0f;
                float vy = (random.nextFloat() * 6.0f) + 3.0f;
                float size = (random.nextFloat() * 12.0f) + 6.0f;
                int color = palette[random.nextInt(palette.length)];
                float rotation = random.nextFloat() * 360.0f;
                float spin = (random.nextFloat() * 20.0f) + -10.0f;
                list.add(new Particle(x, y, vx, vy, size, color, rotation, spin, random.nextFloat() > 0.5f));
            }
            this.animating = true;
            invalidate();
            FrameTick frameTick = this.frameCallback;
            if (frameTick != null) {
                Choreographer.getInstance().postFrameCallback(frameTick);
            }
        } else {
            throw new IllegalArgumentException("Initial state must have at least one non-zero element.");
        }
    }

    /**
     * Leaves animating and the particle list untouched; only the frame loop and its pending state
     * are reset.
     */
    public final void stop() {
        this.frameScheduled = false;
        this.pendingCallback = null;
        FrameTick frameTick = this.frameCallback;
        if (frameTick != null) {
            Choreographer.getInstance().removeFrameCallback(frameTick);
        }
        this.lastFrameTime = 0;
    }

    // Five-pointed star: points alternate between the outer radius and 0.42 of it
    public final void drawStar(Canvas canvas, float cx, float cy, float outerRadius, Paint fillPaint) {
        // Ten vertices 36 degrees apart, starting at -90 so the first outer point is straight up;
        // e.g. outer 20 gives inner 8.4, vertex 0 at (cx, cy - 20) and vertex 1 at -54 degrees on
        // radius 8.4.
        float innerRadius = outerRadius * 0.42f;
        // Reused and reset on each call, so no Path is allocated per star drawn.
        Path path = this.starPath;
        path.reset();
        int i = 0;
        while (i < 10) {
            float radius = i % 2 == 0 ? outerRadius : innerRadius;
            double radians = Math.toRadians((((double) i) * 36.0d) + -90.0d);
            double d = (double) radius;
            float px = ((float) (Math.cos(radians) * d)) + cx;
            float py = ((float) (Math.sin(radians) * d)) + cy;
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
            i++;
        }
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stopping before super removes the Choreographer callback, so no frame is delivered to a
        // detached view.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        u2.i.e("canvas", canvas);
        super.onDraw(canvas);
        float width = (float) getWidth();
        float height = (float) getHeight();
        if (width > 0.0f && height > 0.0f) {
            float centerX = width / 2.0f;
            float centerY = height * 0.42f;
            float currentIntensity = this.intensity;
            Paint fillPaint = this.paint;
            if (currentIntensity > 0.01f) {
                // E.g. 1080 by 1920 px with sizeScale 0.4 gives 1080 × 0.28 × 0.4 ≈ 121 px;
                // intensity 1 gives a glow alpha of 0.4 × 255 = 102.
                float glowRadius = Math.min(width, height) * 0.28f * this.sizeScale;
                float gradientRadius = 1.0f;
                float glowAlpha = this.intensity * 0.4f;
                int[] colors = new int[2];
                colors[0] = withAlpha(this.primaryColor, (int) (glowAlpha * 255.0f));
                // Alpha byte 0, so the gradient fades out to full transparency at its edge.
                colors[1] = 16777215;
                // RadialGradient rejects a radius of zero or less, so its radius is held at least
                // 1 even when the drawn circle is smaller.
                if (glowRadius >= 1.0f) {
                    gradientRadius = glowRadius;
                }
                RadialGradient radialGradient = new RadialGradient(centerX, centerY, gradientRadius, colors, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
                fillPaint.setShader(radialGradient);
                fillPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, glowRadius, fillPaint);
                // Removing the shader is required, or the star and particles would be filled with
                // the gradient instead of their colours.
                fillPaint.setShader(null);
                // Scales with screen density: density 3 and sizeScale 0.4 give 3 × 22 × 0.4 = 26.4
                // px outer radius.
                float starSize = getResources().getDisplayMetrics().density * 22.0f * this.sizeScale;
                fillPaint.setColor(withAlpha(this.secondaryColor, (int) (this.intensity * 255.0f)));
                drawStar(canvas, centerX, centerY, starSize, fillPaint);
            }
            if (this.animating) {
                Iterator iterator = this.particles.iterator();
                u2.i.d("iterator(...)", iterator);
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    u2.i.d("next(...)", next);
                    Particle particle = (Particle) next;
                    // Particles fade as progress advances, but never below alpha 40
                    int alpha = kotlin.ranges.RangesKt.coerceIn((int) ((1.0f - (this.progress * 0.12f)) * 255.0f), 40, 255);
                    fillPaint.setColor(withAlpha(particle.color, alpha));
                    fillPaint.setStyle(Paint.Style.FILL);
                    // save and restore keep each particle's translate and rotate from stacking
                    // onto the next.
                    canvas.save();
                    canvas.translate(particle.x, particle.y);
                    canvas.rotate(particle.rotation);
                    if (particle.isStar) {
                        drawStar(canvas, 0.0f, 0.0f, particle.size, fillPaint);
                    } else {
                        // Non-star particles are rounded rectangles size wide and half size tall,
                        // centred on the origin with 3 px corners.
                        float size = particle.size;
                        float left = (-size) / 2.0f;
                        float right = size / 2.0f;
                        float bottom = size / 4.0f;
                        float top = (-size) / 4.0f;
                        canvas.drawRoundRect(left, top, right, bottom, 3.0f, 3.0f, fillPaint);
                    }
                    canvas.restore();
                }
            }
        }
    }

    public static int withAlpha(int color, int alpha) {
        // Keeps the RGB bits and replaces the alpha byte with the clamped value, so alpha 300
        // becomes 255 and -5 becomes 0.
        return (color & 16777215) | (kotlin.ranges.RangesKt.coerceIn(alpha, 0, 255) << 24);
    }
}
