/*
 * A Runnable that restores the home task list's scroll in two stages, and only while the home view
 * still exists. It scrolls the RecyclerView to a stored adapter position. It then posts a
 * ScrollToItemRunnable to the scroll container, carrying that position and the stored offset.
 */
package app.home;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;



import com.ixdarex.dailystarpro2.ui.home.HomeFragment;

public final class ScrollPositionRestorer implements Runnable {
    public final HomeFragment fragment;
    public final int position;
    public final int offset;

    public ScrollPositionRestorer(HomeFragment fragment, int position, int offset) {
        this.fragment = fragment;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        // Home's view may be gone by now (opening a task puts a new Home fragment in its place).
        if (homeFragment.binding == null) {
            return;
        }
        FragmentHomeBinding binding = homeFragment.binding;
        u2.i.b(binding);
        // The scroll container is taken to be the SwipeRefreshLayout's first child; if that child
        // is not a NestedScrollView, the restore is dropped without scrolling anything.
        View childAt = ((SwipeRefreshLayout) binding.swipeRefresh).getChildAt(0);
        NestedScrollView child = childAt instanceof NestedScrollView ? (NestedScrollView) childAt : null;
        if (child == null) {
            return;
        }
        // The binding is read from the fragment again rather than reused, so the task list comes
        // from the fragment's current binding.
        binding = homeFragment.binding;
        u2.i.b(binding);
        RecyclerView recyclerView = (RecyclerView) binding.taskList;
        int adapterPosition = this.position;
        // The list is moved to the position first. The second step is posted to the
        // NestedScrollView's queue, so it runs after this method has returned.
        recyclerView.scrollToPosition(adapterPosition);
        child.post(new ScrollToItemRunnable(homeFragment, adapterPosition, child, this.offset));
    }
}
