/*
 * Two view models are resolved lazily: RewardsViewModel through a shared owner Lazy, and
 * HomeViewModel through FragmentLambda producers. onCreateView looks up every required view and
 * builds the binding; onViewCreated then creates the grid adapter, wires the refresh, button and
 * search listeners, and starts collecting rewards data. onResume asks RewardsViewModel to refresh
 * on each return. redeemReward compares the item's cost with the matching balance in
 * RewardsViewModel and either asks for confirmation or shows a toast.
 */
package com.ixdarex.dailystarpro2.ui.rewards;

import app.util.a_2;
import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import app.util.AppUtils;

import app.ui.binding.FormBinding;

import delegates.DelegateSupplier;

import app.home.HomeDialogChoiceListener;

import app.home2.HomeViewModel;
import app.rewards.RewardsLifecycleCollectorKt;

import app.iconpicker.TextChangeWatcher;

import lazyinit.LazyInitializer;

import app.ui.listeners.MultiCallback;

import app.rewards.FragmentLambda;
import app.rewards.RewardAdapter2;
import app.rewards.RewardFragmentCallback;
import app.rewards.RewardsFragmentClickListener;
import app.rewards.RewardsViewModel;

import app.work.ToolbarUtils;

import viewmodel.OwnerSupplier;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.ixdarex.dailystarpro2.data.local.db.entity.RewardItemEntity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;

import kotlin.jvm.internal.Reflection;

/**
 * Shows reward items in a three-column grid with pull-to-refresh and a search field, and lets the
 * user redeem an item against a points or badges balance. Views are reached through binding, which
 * onCreateView sets and onDestroyView clears.
 */
public final class RewardsFragment extends Fragment {
    public FormBinding binding;
    public RewardAdapter2 rewardsAdapter;
    /**
     * The store producer (OwnerSupplier) and the factory producer (DelegateSupplier) both take the
     * same lazy value, so both resolve against a single owner that is built once.
     */
    public final ViewModelLazy rewardsViewModel$delegate;
    public final ViewModelLazy viewModel$delegate;

    public RewardsFragment() {
        FragmentLambda fragmentLambda = new FragmentLambda(this, 3);
        // The owner comes from FragmentLambda variant 3, wrapped in LazyInitializer and turned
        // into a Lazy by ToolbarUtils.createLazy.
        Lazy lazy = ToolbarUtils.createLazy(new LazyInitializer(6, fragmentLambda));
        this.rewardsViewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RewardsViewModel.class), new OwnerSupplier(5, lazy), new DelegateSupplier(2, this, lazy));

        // The store comes from FragmentLambda variant 0 and the factory from variant 2.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HomeViewModel.class), new FragmentLambda(this, 0), new FragmentLambda(this, 2));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // binding stays null from here until onCreateView inflates again. Code that touches it in between
        // would fail.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the data is refreshed each time the fragment becomes visible
        // again.
        getRewardsViewModel().refresh();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        u2.i.e("view", view);
        // A new adapter is made each time the view is created. Item callbacks go to variant 0 and
        // card clicks to variant 1.
        this.rewardsAdapter = new RewardAdapter2(new RewardFragmentCallback(this, 0));
        this.rewardsAdapter.cardClickHandler = new RewardFragmentCallback(this, 1);
        FormBinding formBinding = this.binding;
        u2.i.b(formBinding);
        RecyclerView recyclerView1 = (RecyclerView) formBinding.contentContainer;
        requireContext();
        // A grid with three columns.
        recyclerView1.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        FormBinding formBinding2 = this.binding;
        u2.i.b(formBinding2);
        RecyclerView recyclerView = (RecyclerView) formBinding2.contentContainer;
        RewardAdapter2 rewardAdapter22 = this.rewardsAdapter;
        if (rewardAdapter22 == null) {
            u2.i.h("rewardsAdapter");
            throw null;
        }
        recyclerView.setAdapter(rewardAdapter22);
        FormBinding formBinding3 = this.binding;
        u2.i.b(formBinding3);
        ((SwipeRefreshLayout) formBinding3.enabledSwitch).setColorSchemeColors(requireContext().getColor(2131035080));
        FormBinding formBinding4 = this.binding;
        u2.i.b(formBinding4);
        ((SwipeRefreshLayout) formBinding4.enabledSwitch).setOnRefreshListener(new MultiCallback(6, this));
        FormBinding formBinding5 = this.binding;
        u2.i.b(formBinding5);
        ((MaterialButton) formBinding5.rightPanel).setOnClickListener(new RewardsFragmentClickListener(this, 0));
        FormBinding formBinding6 = this.binding;
        u2.i.b(formBinding6);
        ((MaterialButton) formBinding6.leftPanel).setOnClickListener(new RewardsFragmentClickListener(this, 1));
        FormBinding formBinding7 = this.binding;
        u2.i.b(formBinding7);
        ((EditText) formBinding7.cardView).addTextChangedListener(new TextChangeWatcher(2, this));
        FormBinding formBinding8 = this.binding;
        u2.i.b(formBinding8);
        ((ImageButton) formBinding8.headerView).setOnClickListener(new RewardsFragmentClickListener(this, 2));
        // Called last, after the adapter and every listener are in place.
        RewardsLifecycleCollectorKt.launchRewardsCollection(this);
    }

    public final HomeViewModel getPointsViewModel() {
        return (HomeViewModel) this.viewModel$delegate.getValue();
    }

    public final RewardsViewModel getRewardsViewModel() {
        return (RewardsViewModel) this.rewardsViewModel$delegate.getValue();
    }

    /**
     * Selects the balance by reward type: badges when the type is "badges", points for anything
     * else. A confirmation dialog appears only if the cost is above zero and the balance covers
     * it. For example, a 50-point item with 80 points asks to confirm; with 30 points, or with a
     * cost of 0, it shows a toast.
     */
    public final void redeemReward(RewardItemEntity rewardItemEntity) {
        RewardsViewModel rewardsViewModel = getRewardsViewModel();
        u2.i.e("item", rewardItemEntity);
        int rewardAmount = rewardItemEntity.getRewardAmount();
        if (rewardAmount > 0 && (u2.i.a(rewardItemEntity.getRewardType(), "badges") ? ((Number) rewardsViewModel.mutableBadges.getValue()).intValue() : ((Number) rewardsViewModel.mutablePoints.getValue()).intValue()) >= rewardAmount) {
            Context contextRequireContext = requireContext();
            int rewardAmount2 = rewardItemEntity.getRewardAmount();
            // The unit label shown in the message follows the same badges-or-points choice.
            String string = u2.i.a(rewardItemEntity.getRewardType(), "badges") ? getString(2131887152) : getString(2131887153);
            u2.i.b(string);
            MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(contextRequireContext);
            alertBuilder.setTitle(2131886757);
            alertBuilder.setMessage(getString(2131886756, Integer.valueOf(rewardAmount2), string, rewardItemEntity.getName()));
            // The confirm button passes the item to HomeDialogChoiceListener variant 3. The cancel
            // button has no listener and just closes the dialog.
            alertBuilder.setPositiveButton(2131886712, new HomeDialogChoiceListener(3, this, rewardItemEntity));
            alertBuilder.setNegativeButton(2131886216, null);
            ToolbarUtils.showDialog(alertBuilder);
            return;
        }
        String string2 = u2.i.a(rewardItemEntity.getRewardType(), "badges") ? getString(2131886775) : getString(2131886776);
        u2.i.b(string2);
        // The toast says which balance is short. Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(requireContext(), string2, 0).show();
    }

    /**
     * Inflates without attaching to the container, since the fragment attaches the returned view
     * itself. Each required child is looked up in nested checks, and a null at any depth falls
     * through to the throw.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        u2.i.e("inflater", layoutInflater);
        View viewInflate = layoutInflater.inflate(2131427398, viewGroup, false);
        int i = 2131230857;
        ImageButton imageButton = (ImageButton) a_2.m(viewInflate, 2131230857);
        if (imageButton != null) {
            i = 2131230869;
            MaterialButton materialButton = (MaterialButton) a_2.m(viewInflate, 2131230869);
            if (materialButton != null) {
                i = 2131230886;
                MaterialButton materialButton2 = (MaterialButton) a_2.m(viewInflate, 2131230886);
                if (materialButton2 != null) {
                    i = 2131231371;
                    RecyclerView recyclerView = (RecyclerView) a_2.m(viewInflate, 2131231371);
                    if (recyclerView != null) {
                        i = 2131231478;
                        EditText editText = (EditText) a_2.m(viewInflate, 2131231478);
                        if (editText != null) {
                            // The root is a SwipeRefreshLayout, and it is passed to FormBinding
                            // twice: as the root and as the refresh layout field.
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) viewInflate;
                            i = 2131231629;
                            TextView textView = (TextView) a_2.m(viewInflate, 2131231629);
                            if (textView != null) {
                                i = 2131231630;
                                TextView textView2 = (TextView) a_2.m(viewInflate, 2131231630);
                                if (textView2 != null) {
                                    i = 2131231648;
                                    TextView textView3 = (TextView) a_2.m(viewInflate, 2131231648);
                                    if (textView3 != null) {
                                        this.binding = new FormBinding(swipeRefreshLayout, imageButton, materialButton, materialButton2, recyclerView, editText, swipeRefreshLayout, textView, textView2, textView3);
                                        u2.i.d("getRoot(...)", swipeRefreshLayout);
                                        return swipeRefreshLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. i names the missing view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }
}
