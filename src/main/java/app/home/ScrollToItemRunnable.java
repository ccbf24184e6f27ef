package app.home;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;


import com.ixdarex.dailystarpro2.ui.home.HomeFragment;



/**
 * Scrolls the outer NestedScrollView so the RecyclerView item at position sits offset pixels below
 * the top.
 */
public final class ScrollToItemRunnable implements Runnable {
    public final HomeFragment fragment;
    public final int position;
    public final NestedScrollView scrollView;
    public final int offset;

    public ScrollToItemRunnable(HomeFragment homeFragment, int position, NestedScrollView nestedScrollView, int offset) {
        this.fragment = homeFragment;
        this.position = position;
        this.scrollView = nestedScrollView;
        this.offset = offset;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        // Home's view may be gone by now (opening a task puts a new Home fragment in its place).
        if (fragment.binding == null) {
            return;
        }
        FragmentHomeBinding binding = fragment.binding;
        u2.i.b(binding);
        RecyclerView.ViewHolder holder = ((RecyclerView) binding.recyclerView).findViewHolderForAdapterPosition(position);
        // Without a holder for position, nothing scrolls.
        if (holder == null) {
            return;
        }
        FragmentHomeBinding binding2 = fragment.binding;
        u2.i.b(binding2);
        // The item's top in scroll content is the list's top plus the item's top. Example: list
        // top 200, item top 600 and offset 100 give a target of 700.
        int top = ((RecyclerView) binding2.recyclerView).getTop() + holder.itemView.getTop();
        int offset = this.offset;
        // Scroll so the item ends up offset pixels below the top, never above 0
        int target = top - offset;
        if (target < 0) {
            target = 0;
        }
        NestedScrollView nestedScrollView = this.scrollView;
        nestedScrollView.smoothScrollTo(0, target);
    }
}
