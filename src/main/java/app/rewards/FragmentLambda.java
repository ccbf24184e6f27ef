/*
 * Gives repeatable, on-demand access to the hosting activity's view model store and default
 * factory, chosen by a kind fixed at construction; each call looks the activity up again.
 */
package app.rewards;

import com.ixdarex.dailystarpro2.ui.rewards.RewardsFragment;

/**
 * Kind 0 returns the activity's view model store, kinds 1 and 2 its default view model factory.
 * Any other kind returns the fragment itself.
 */
public final class FragmentLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final RewardsFragment fragment;

    public FragmentLambda(RewardsFragment rewardsFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = rewardsFragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must run only while it is; kind 2 returns the same factory as kind 1.
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 2:
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                u2.i.d("requireActivity().defaultViewModelProviderFactory", defaultViewModelProviderFactory);
                return defaultViewModelProviderFactory;
            default:
                return this.fragment;
        }
    }
}
