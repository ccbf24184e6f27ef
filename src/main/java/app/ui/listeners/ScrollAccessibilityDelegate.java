/*
 * Holds several accessibility behaviours in one delegate, selected by the mode fixed at
 * construction. Every branch of d first lets the inherited a fill in the default node info and
 * then adjusts it. Mode 0 hides the node from users, mode 2 drops its parent, mode 3 and the
 * default clear its collection info, and mode 4 marks it not scrollable. Mode 1 alone also
 * customises events in c and performs actions in g, so that a NestedScrollView reports itself as a
 * ScrollView and pages through its content.
 */
package app.ui.listeners;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

public final class ScrollAccessibilityDelegate extends S.b_2 {
    public final int mode;

    public ScrollAccessibilityDelegate(int mode) {
        this.mode = mode;
    }

    @Override // S.b_2
    public void c(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.mode) {
            case 1:
                super.c(view, accessibilityEvent);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                accessibilityEvent.setClassName(ScrollView.class.getName());
                // A view whose content fits has a scroll range of 0, so its event is marked not
                // scrollable.
                accessibilityEvent.setScrollable(nestedScrollView.getScrollRange() > 0);
                accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
                accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setMaxScrollY(nestedScrollView.getScrollRange());
                return;
            default:
                super.c(view, accessibilityEvent);
                return;
        }
    }

    @Override // S.b_2
    public final void d(View view, T.f_2 info) {
        switch (this.mode) {
            case 0: {
                AccessibilityNodeInfo nodeInfo = info.a;
                this.a.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                nodeInfo.setVisibleToUser(false);
                return;
            }
            case 1: {
                AccessibilityNodeInfo nodeInfo = info.a;
                this.a.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                info.i(ScrollView.class.getName());
                // Scroll actions are listed only for an enabled view with a positive range. The
                // first pair is added when scrollY is above 0 and the second pair when scrollY is
                // below the range, so a view scrolled partway gets all four.
                if (nestedScrollView.isEnabled()) {
                    int scrollRange = nestedScrollView.getScrollRange();
                    if (scrollRange > 0) {
                        nodeInfo.setScrollable(true);
                        if (nestedScrollView.getScrollY() > 0) {
                            info.b(T.d_2.i);
                            info.b(T.d_2.m);
                        }
                        if (nestedScrollView.getScrollY() < scrollRange) {
                            info.b(T.d_2.h);
                            info.b(T.d_2.n);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                AccessibilityNodeInfo nodeInfo = info.a;
                this.a.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                // The parent link is kept only when DrawerLayout.j returns true for this view.
                if (!DrawerLayout.j(view)) {
                    nodeInfo.setParent(null);
                    return;
                }
                return;
            }
            case 3: {
                AccessibilityNodeInfo nodeInfo = info.a;
                this.a.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                nodeInfo.setCollectionInfo(null);
                return;
            }
            case 4: {
                AccessibilityNodeInfo nodeInfo = info.a;
                this.a.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                nodeInfo.setScrollable(false);
                return;
            }
            default: {
                AccessibilityNodeInfo nodeInfo = info.a;
                this.a.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                nodeInfo.setCollectionInfo(null);
                return;
            }
        }
    }

    @Override // S.b_2
    public boolean g(View view, int action, Bundle bundle) {
        switch (this.mode) {
            case 1:
                // Anything the superclass handles is done first, and its true result ends the
                // call.
                if (super.g(view, action, bundle)) {
                    return true;
                }
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                if (nestedScrollView.isEnabled()) {
                    // The page size comes from the on-screen visible rectangle when the view is
                    // untransformed and partly visible; otherwise the full view height is used.
                    int height = nestedScrollView.getHeight();
                    Rect rect = new Rect();
                    if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                        height = rect.height();
                    }
                    // Scroll by one page, clamped to the scroll range
                    if (action != 4096) {
                        if (action == 8192 || action == 16908344) {
                            // With height 1000 and padding of 50 at the top and bottom, the
                            // viewport is 900. From scrollY 300 the target is max(300 - 900, 0) =
                            // 0, so the vertical delta is -300. At scrollY 0 no move is made and
                            // false is returned.
                            int viewportHeight = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                            int max = Math.max(nestedScrollView.getScrollY() - viewportHeight, 0);
                            if (max != nestedScrollView.getScrollY()) {
                                nestedScrollView.u(0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY(), true);
                                return true;
                            }
                            return false;
                        }
                        if (action != 16908346) {
                            return false;
                        }
                    }
                    // From scrollY 300 with range 1000 and viewport 900, the target is min(1200,
                    // 1000) = 1000, so the vertical delta is 700. The horizontal delta passed is
                    // always minus the current scrollX.
                    int viewportHeight = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                    int min = Math.min(nestedScrollView.getScrollY() + viewportHeight, nestedScrollView.getScrollRange());
                    if (min != nestedScrollView.getScrollY()) {
                        nestedScrollView.u(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
                        return true;
                    }
                }
                return false;
            default:
                return super.g(view, action, bundle);
        }
    }
}
