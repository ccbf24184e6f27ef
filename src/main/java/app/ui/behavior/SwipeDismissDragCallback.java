/*
 * Drives a horizontal swipe-to-dismiss drag for a SwipeDismissBehavior. One callback records the
 * pointer and starting left edge. Others clamp each move to one view width on the sides allowed by
 * behavior.d and keep the top fixed. Alpha fades with distance, using behavior.e and behavior.f as
 * fractions of the width. On release the view heads either back to the start or one full width
 * away. The clamp, fade and release math all measure from the recorded initialLeft, and release
 * resets activePointerId to -1.
 */
package app.ui.behavior;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import C2.j0;
import T2.l_2;

/**
 *  左右滑动关闭的触摸拖拽回调。
 *
 *  处理左右滑动过程中的视图位置约束、透明度渐变和释放后的归位或滑出动画。
 */
public final class  SwipeDismissDragCallback extends l_2 {

    /** 关联的滑动消除 Behavior */
    public final SwipeDismissBehavior behavior;

    /** 捕获时 View 的左侧位置 */
    public int initialLeft;

    /** 当前活跃的触摸指针ID，-1 表示无活跃指针 */
    public int activePointerId;

    /**
     *  构造拖拽回调实例。
     *
     * @param behavior 包含拖拽阈值配置的 {@link SwipeDismissBehavior} 实例
     */
    public  SwipeDismissDragCallback( SwipeDismissBehavior behavior) {
        super();
        this.behavior = behavior;
        // -1 means no pointer is held, so the first touch may claim the view.
        this.activePointerId = -1;
    }

    @Override
    public final int l(View view, int left) {
        int maxLeft;
        int minLeft;
        // 布局方向是否为 RTL
        boolean isRtl = view.getLayoutDirection() == 1;

        int swipeDirection = this.behavior.d;
        if (swipeDirection == 0) {
            if (isRtl) {
                minLeft = this.initialLeft - view.getWidth();
                maxLeft = this.initialLeft;
            } else {
                minLeft = this.initialLeft;
                maxLeft = this.initialLeft + view.getWidth();
            }
        } else if (swipeDirection == 1) {
            if (isRtl) {
                minLeft = this.initialLeft;
                maxLeft = this.initialLeft + view.getWidth();
            } else {
                minLeft = this.initialLeft - view.getWidth();
                maxLeft = this.initialLeft;
            }
        } else {
            // 其它方向值：两侧均可移动
            minLeft = this.initialLeft - view.getWidth();
            maxLeft = this.initialLeft + view.getWidth();
        }
        // 约束视图位置在 [minLeft, maxLeft] 范围内
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int m(View view, int top) {
        // Returning the current top pins the view vertically.
        return view.getTop();
    }

    @Override
    public final int M(View view) {
        return view.getWidth();
    }

    @Override
    public final void a0(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.initialLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // 禁止父视图拦截触摸事件
            this.behavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            this.behavior.c = false;
        }
    }

    @Override
    public final void b0(int state) {
        // 不处理拖拽状态变化
    }

    @Override
    public final void c0(View view, int left, int top) {
        float origWidth = (float) view.getWidth();
        // 开始淡出的距离阈值
        float alphaStartDistance = this.behavior.e * origWidth;
        // 完全透明的距离阈值
        float alphaEndDistance = this.behavior.f * origWidth;
        float distance = (float) Math.abs(left - this.initialLeft);
        if (distance <= alphaStartDistance) {
            view.setAlpha(1.0f);
        } else if (distance >= alphaEndDistance) {
            view.setAlpha(0.0f);
        } else {
            // Example: width 200 with behavior.e 0.1 and behavior.f 0.6 gives thresholds 20 and
            // 120, and a distance of 70 yields alpha 1 - 50/100 = 0.5. If both thresholds are
            // equal this branch is never reached, so the division is never by zero.
            float fraction = 1.0f - (distance - alphaStartDistance) / (alphaEndDistance - alphaStartDistance);
            float clampedAlpha = Math.max(0.0f, fraction);
            clampedAlpha = Math.min(clampedAlpha, 1.0f);
            view.setAlpha(clampedAlpha);
        }
    }

    @Override
    public final void d0(View view, float velocityX, float velocityY) {
        boolean shouldDismiss = false;
        this.activePointerId = -1;
        int viewWidth = view.getWidth();
        boolean isRtl = view.getLayoutDirection() == 1;

        int targetLeft;
        // A non-zero horizontal velocity decides by direction alone. With behavior.d 0 only a
        // fling toward the end side (rightward in left-to-right) dismisses, and with 1 only a
        // fling toward the start side. Any value other than 0, 1 or 2 never dismisses on a fling.
        if (velocityX != 0.0f) {
            // 快速滑动判定：方向值为 2 时任意方向都滑出，否则需与允许的方向一致
            int swipeDirection = this.behavior.d;
            if (swipeDirection != 2 && (swipeDirection == 0 ? (isRtl ? !(velocityX < 0.0f) : !(velocityX > 0.0f))
                    : swipeDirection != 1 || (isRtl ? !(velocityX > 0.0f) : !(velocityX < 0.0f)))) {
                shouldDismiss = false;
            } else {
                shouldDismiss = true;
            }
        } else {
            int currentLeft = view.getLeft() - this.initialLeft;
            // Without velocity the offset must reach half the width, rounded, in either direction;
            // for example 150 px for a 300 px view.
            int threshold = Math.round((float) view.getWidth() * 0.5f);
            if (Math.abs(currentLeft) >= threshold) {
                shouldDismiss = true;
            }
        }

        if (shouldDismiss) {
            int dismissLeft;
            // A leftward fling always exits to the left; otherwise the side the view currently
            // sits on picks the exit, and a view exactly at initialLeft exits to the right.
            if (velocityX < 0.0f) {
                dismissLeft = this.initialLeft - viewWidth;
            } else if (view.getLeft() >= this.initialLeft) {
                dismissLeft = this.initialLeft + viewWidth;
            } else {
                dismissLeft = this.initialLeft - viewWidth;
            }
            targetLeft = dismissLeft;
            shouldDismiss = true;
        } else {
            targetLeft = this.initialLeft;
            shouldDismiss = false;
        }

        // The dismiss decision travels with the posted j0. When q returns false, j0 is posted only for a dismiss.
        if (this.behavior.a.q(targetLeft, view.getTop())) {
            view.postOnAnimation(new j0(this.behavior, view, shouldDismiss));
        } else if (shouldDismiss) {
            view.postOnAnimation(new j0(this.behavior, view, true));
        }
    }

    @Override
    public final boolean y0(View capturedView, int pointerId) {
        // While one pointer is held, a different pointer is refused; once release resets the id to
        // -1, any pointer may capture again.
        int currentPointerId = this.activePointerId;
        if (currentPointerId != -1 && currentPointerId != pointerId) {
            return false;
        }
        return this.behavior.v(capturedView);
    }
}
