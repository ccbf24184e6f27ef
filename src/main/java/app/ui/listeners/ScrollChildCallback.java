package app.ui.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * System-bar padding for one view (also named insets.InsetsPaddingListener). Kinds: 6 drawer
 * header and 8 app bar take the top inset; 7 drawer footer and 9 bottom bar the bottom inset;
 * 11 privacy dialog content, 12 the full-screen alarm and 20 onboarding take both.
 */
public final class ScrollChildCallback implements OnApplyWindowInsetsListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnChildScrollUpCallback {
    public final int kind;
    private int[] basePadding;

    public ScrollChildCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (this.basePadding == null) {
            this.basePadding = new int[]{view.getPaddingLeft(), view.getPaddingTop(),
                    view.getPaddingRight(), view.getPaddingBottom()};
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        int[] p = this.basePadding;
        boolean top = this.kind == 6 || this.kind == 8 || this.kind == 11 || this.kind == 12 || this.kind == 20;
        boolean bottom = this.kind == 7 || this.kind == 9 || this.kind == 11 || this.kind == 12 || this.kind == 20;
        view.setPadding(p[0], p[1] + (top ? bars.top : 0), p[2], p[3] + (bottom ? bars.bottom : 0));
        return insets;
    }

    /**
     * Kinds 17 (calendar), 19 (Home) and 22 (statistics): pull-to-refresh starts only when the
     * scrolling content is at its top.
     */
    @Override
    public boolean canChildScrollUp(androidx.swiperefreshlayout.widget.SwipeRefreshLayout parent, View child) {
        return child != null && child.canScrollVertically(-1);
    }
}
