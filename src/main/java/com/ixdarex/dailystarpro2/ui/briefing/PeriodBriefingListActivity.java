/*
 * Lists briefings in a vertical RecyclerView and offers a chip group for choosing among them.
 * onCreate looks up the required views, builds the binding, sets up the toolbar, and attaches a
 * BriefingAdapter and a chip-change listener before the first load. loadBriefings is the single
 * entry for loading. It uses the loading flag so that only one LoadBriefingsTask is started until
 * the flag is cleared, and it launches the task in the lifecycle scope. onResume calls it again
 * only when the adapter already holds items.
 */
package com.ixdarex.dailystarpro2.ui.briefing;

import androidx.appcompat.app.ActionBar;
import app.ui.base.BaseActivity;
import com.ixdarex.dailystarpro2.databinding.ActivityPeriodBriefingListBinding;
import briefing.BriefingAdapter;
import briefing.LoadBriefingsTask;
import kotlinx.coroutines.BuildersKt;
import app.drawer.ObservedEventHandler;
import app.work.ToolbarUtils;
import app.ui.listeners.MultiCallback;
import app.ui.listeners.NavigationClickListener;
import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class PeriodBriefingListActivity extends BaseActivity {
    /**
     * Assigned in onCreate, and onResume reads its item count to decide whether to reload.
     */
    public BriefingAdapter adapter;
    public ActivityPeriodBriefingListBinding binding;
    /**
     * Set by loadBriefings, and while it is true further calls return without starting another
     * task.
     */
    public boolean loading;
    public static final int NO_VALUE = 0;
    public String title;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131427367, null, false);

        // Every required child view must be present; the first missing one is reported.
        int missingId = 0;
        ActivityPeriodBriefingListBinding inflated = null;
        // As each lookup stores its id in missingId first, a failed lookup breaks out with
        // missingId naming that view.
        views:
        {
            missingId = 2131230984;
            // The individual chips are required to exist, but only their ChipGroup is kept in the
            // binding.
            if ((Chip) ViewBindings.findChildViewById(view, missingId) == null) break views;
            missingId = 2131230985;
            ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, missingId);
            if (chipGroup == null) break views;
            missingId = 2131230988;
            if ((Chip) ViewBindings.findChildViewById(view, missingId) == null) break views;
            missingId = 2131230991;
            if ((Chip) ViewBindings.findChildViewById(view, missingId) == null) break views;
            missingId = 2131230992;
            if ((Chip) ViewBindings.findChildViewById(view, missingId) == null) break views;
            missingId = 2131231352;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, missingId);
            if (progressBar == null) break views;
            missingId = 2131231363;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (recyclerView == null) break views;
            missingId = 2131231627;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (emptyText == null) break views;
            missingId = 2131231683;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, missingId);
            if (toolbar == null) break views;
            inflated = new ActivityPeriodBriefingListBinding((LinearLayout) view, chipGroup, progressBar, recyclerView, emptyText,
                    toolbar);
        }
        if (inflated == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(missingId));
        }
        binding = inflated;
        setContentView((LinearLayout) binding.root);

        MaterialToolbar toolbar = (MaterialToolbar) binding.toolbar;
        LinearLayout root = (LinearLayout) binding.root;
        ToolbarUtils.applyInsets(toolbar, root);
        setSupportActionBar((MaterialToolbar) binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar titleBar = getSupportActionBar();
        if (titleBar != null) {
            titleBar.setTitle(getString(2131886196));
        }
        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new NavigationClickListener(4, this));

        // The adapter is created and attached before the chip listener is set and before the first
        // load, so loaded data has a list to go into.
        adapter = new BriefingAdapter(new ObservedEventHandler(1, this));
        ((RecyclerView) binding.recyclerView).setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);

        ((ChipGroup) binding.chipGroup).setOnCheckedChangeListener(new MultiCallback(2, this));

        // The first load runs last, after the toolbar, adapter and chip listener are all in place.
        loadBriefings();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refresh only once the list has already been filled.
        if (adapter != null && adapter.getItemCount() > 0) {
            // With an item count of 0, for example after a load that returned nothing, coming back
            // to this screen triggers no reload. A load that is still running is also protected by
            // the loading flag.
            loadBriefings();
        }
    }

    /**
     * Reentrant calls are cut off by the loading flag, so overlapping triggers from onCreate,
     * onResume or elsewhere start at most one task at a time.
     */
    public final void loadBriefings() {
        if (loading) return;
        loading = true;
        ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
        // The task runs in the lifecycle scope, so it is cancelled if the activity is destroyed
        // before it finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadBriefingsTask(this, null));
    }
}
