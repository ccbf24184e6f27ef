package app.ui.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

/**
 *  滑出动画委托：根据构造时的 {@code mode} 选择平移方向与尺寸计算方式。
 *
 *  <p>动画模式说明：</p>
 *  <ul>
 *      <li><b>模式0</b>：垂直方向，使用 {@link ViewPropertyAnimator#translationY(float)}，
 *          尺寸为测量高度加底部边距。</li>
 *      <li><b>模式1</b>：水平方向，对 value 取反后使用 {@link ViewPropertyAnimator#translationX(float)}，
 *          尺寸为测量宽度加左边距。</li>
 *      <li><b>其它模式</b>：水平方向，直接使用 value 调用 translationX，
 *          尺寸为测量宽度加右边距。</li>
 *  </ul>
 */
public final class  SlideOutAnimationHelper extends a.a_2 {

    /** 当前动画模式 */
    public final int mode;

    /**
     *  构造滑出动画委托。
     *
     * @param mode 动画模式：0=垂直，1=水平（取反），其它=水平
     */
    public  SlideOutAnimationHelper(int mode) {
        super();
        this.mode = mode;
    }

    /**
     *  返回当前模式对应的标识值。
     *  <ul>
     *      <li>模式0：返回 1</li>
     *      <li>模式1：返回 2</li>
     *      <li>其它：返回 0</li>
     *  </ul>
     */
    @Override
    public final int u() {
        // u, v and s each switch on mode, so a new mode must be added to all three. An unknown
        // mode falls to the default branch in each.
        switch ( this.mode ) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    /**
     *  通过 {@link ViewPropertyAnimator} 执行平移动画准备。
     *  <ul>
     *      <li>模式0：使用 translationY(value) — 垂直方向</li>
     *      <li>模式1：使用 translationX(-value) — 水平方向负向</li>
     *      <li>其它：使用 translationX(value) — 水平方向正向</li>
     *  </ul>
     *
     * @param view  目标 View
     * @param value 平移距离（像素值）
     * @return {@link ViewPropertyAnimator}，调用方可进一步配置 duration、interpolator 等
     */
    @Override
    public final ViewPropertyAnimator v(View view, int value) {
        switch ( this.mode ) {
            // 模式0：垂直方向平移
            case 0:
                ViewPropertyAnimator animator = view.animate();
                animator.translationY(value);
                return animator;

            // 模式1：水平方向负向平移
            case 1:
                // 取反 value
                ViewPropertyAnimator animatorNeg = view.animate();
                // Mode 1 negates the distance, so a value of 120 sets translationX to -120
                // (leftward). The default branch sets it to +120.
                animatorNeg.translationX(-value);
                return animatorNeg;

            // 其它模式：水平方向正向平移
            default:
                ViewPropertyAnimator animatorPositive = view.animate();
                animatorPositive.translationX(value);
                return animatorPositive;
        }
    }

    /**
     *  计算 View 的尺寸加对应边距。
     *  <ul>
     *      <li>模式0：{@code view.getMeasuredHeight() + params.bottomMargin}（垂直方向）</li>
     *      <li>模式1：{@code view.getMeasuredWidth() + params.leftMargin}（水平方向，左边）</li>
     *      <li>其它：{@code view.getMeasuredWidth() + params.rightMargin}（水平方向，右边）</li>
     *  </ul>
     *
     * @param view  目标 View
     * @param params View 的外边距 LayoutParams
     * @return 计算得到的值（px）
     */
    @Override
    public final int s(View view, ViewGroup.MarginLayoutParams params) {
        switch ( this.mode ) {
            // 模式0：垂直方向 → 高度 + 底部边距
            case 0:
                // The margin is added to the size. For example, measured height 56 with bottom
                // margin 16 gives 72. Measured sizes are 0 until the view has been measured.
                return view.getMeasuredHeight() + params.bottomMargin;

            // 模式1：水平方向左边边距
            case 1:
                return view.getMeasuredWidth() + params.leftMargin;

            // 其它：水平方向右边边距
            default:
                return view.getMeasuredWidth() + params.rightMargin;
        }
    }
}
