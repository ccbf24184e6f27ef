/*
 * Returns one of four objects tied to a HomeFragment from its single a() method, chosen by the
 * index fixed at construction.
 */
package app.home;

import androidx.lifecycle.e0_2;

import com.ixdarex.dailystarpro2.ui.home.HomeFragment;

public final class HomeViewModelSource extends u2.j_2 implements t2.a_2 {
    public final int index;
    public final HomeFragment fragment;

    public HomeViewModelSource(HomeFragment fragment, int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        // Index 0 gives L().e() and 1 gives L().d(). Index 2 gives L().c() after passing it with
        // its label to u2.i.d. Any other value, e.g. 3 or -1, gives the fragment itself.
        switch (this.index) {
            case 0:
                return this.fragment.L().e();
            case 1:
                return this.fragment.L().d();
            case 2:
                e0_2 defaultViewModelProviderFactory = this.fragment.L().c();
                u2.i.d("requireActivity().defaultViewModelProviderFactory", defaultViewModelProviderFactory);
                return defaultViewModelProviderFactory;
            default:
                return this.fragment;
        }
    }
}
