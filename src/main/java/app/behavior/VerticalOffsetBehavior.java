/*
 * Lays out a CoordinatorLayout child through the parent, then records the child's top and left in
 * a helper created on first layout and offsets the view back onto those recorded values.
 * Subclasses can override layoutChild to place the child differently before the position is read.
 */
package app.behavior;

import C.g_2;

import E.c_2;

import S.L_2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

public abstract class VerticalOffsetBehavior extends c_2 {

    public g_2 offsetHelper;

    @Override
    public boolean k(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        if (offsetHelper == null) {
            offsetHelper = new g_2(child);
        }
        // Remember the laid-out position, then move the view back onto it.
        g_2 helper = offsetHelper;
        View view = (View) helper.c;
        helper.a = view.getTop();
        helper.b = view.getLeft();
        g_2 helper2 = offsetHelper;
        View view2 = (View) helper2.c;
        // Because a and b were read from this same view a moment earlier, both offsets come to
        // zero; for example, top 120 with a = 120 gives 0.
        int newTop = 0 - (view2.getTop() - helper2.a);
        WeakHashMap weakHashMap = L_2.a;
        view2.offsetTopAndBottom(newTop);
        view2.offsetLeftAndRight(0 - (view2.getLeft() - helper2.b));
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.q(child, layoutDirection);
    }
}
