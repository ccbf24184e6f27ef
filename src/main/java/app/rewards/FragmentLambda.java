package app.rewards;

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment;

/**
 * Kinds 0 and 1 return e() and d() from L(). Kind 2 returns the default view model factory from
 * L(). Any other kind returns the fragment itself.
 */
public final class FragmentLambda extends u2.j_2 implements t2.a_2 {
    public final int kind;
    public final RewardsFragment fragment;

    public FragmentLambda(RewardsFragment rewardsFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = rewardsFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.fragment.L().e();
            case 1:
                return this.fragment.L().d();
            case 2:
                androidx.lifecycle.e0_2 defaultViewModelProviderFactory = this.fragment.L().c();
                u2.i.d("requireActivity().defaultViewModelProviderFactory", defaultViewModelProviderFactory);
                return defaultViewModelProviderFactory;
            default:
                return this.fragment;
        }
    }
}
