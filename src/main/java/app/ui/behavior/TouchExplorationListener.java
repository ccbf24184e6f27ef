package app.ui.behavior;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

/**
 *  辅助功能触控探索状态监听器。
 *
 *  当系统的「触控探索」状态发生变更时回调，根据 {@code kind} 调用对应隐藏 Behavior 的处理方法。
 */
public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    /** 标识目标 Behavior 类型：0=HideBottomViewOnScrollBehavior，其它=HideViewOnScrollBehavior */
    public final int kind;

    /** 目标 Behavior 实例：根据 kind 为 HideBottomViewOnScrollBehavior 或 HideViewOnScrollBehavior */
    public final E.c_2 target;

    /** 目标视图（Behavior 所作用的 View） */
    public final View view;

    /**
     *  构造触控探索监听器。
     *
     * @param target   目标 Behavior 实例
     * @param view     目标视图
     * @param kind     标识 Behavior 类型：0=HideBottomViewOnScrollBehavior，其它=HideViewOnScrollBehavior
     */
    public TouchExplorationListener(E.c_2 target, View view, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    /**
     * Nothing happens when touch exploration is turned off. Only turning it on while behavior.j
     * equals 1 triggers the call.
     */
    @Override // AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // Kind 0 needs target to be a HideBottomViewOnScrollBehavior, and any other kind needs a
        // HideViewOnScrollBehavior. A mismatch throws ClassCastException only when the state
        // changes, not at construction.
        switch ( kind ) {
            // case 0: HideBottomViewOnScrollBehavior 分支
            case 0: {
                HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) this.target;
                // 触控探索开启且状态值为 1 时，调用 behavior.v(view)
                if ( enabled && behavior.j == 1) {
                    behavior.v(this.view);
                }
                break;
            }

            // 其它：HideViewOnScrollBehavior 分支
            default: {
                HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) this.target;
                // 触控探索开启且状态值为 1 时，调用 behavior.w(view)
                if ( enabled && behavior.j == 1) {
                    behavior.w(this.view);
                }
            }
        }
    }
}
