/*
 * Shows one briefing chosen by the "briefing_id" intent extra and lets the user act on it through
 * a set of buttons. onCreate looks up each required child view, builds the binding and sets up the
 * toolbar with up navigation. It then checks the id, attaches the click listeners, shows the
 * progress bar over the hidden content and launches LoadBriefingTask in the activity's lifecycle
 * scope. The fields binding, entity and loading are shared between onCreate and save. save does
 * nothing until entity is non-null, and it ignores further calls once loading is set.
 */
package com.ixdarex.dailystarpro2.ui.briefing;

import actions.IndexedRunnable;
import androidx.appcompat.app.ActionBar;
import app.ui.base.BaseActivity;
import briefing.BriefingCardBuilder;
import briefing.LoadBriefingTask;
import briefing.PeriodBriefingClickListener;
import app.briefing.CheckInHelper;
import kotlinx.coroutines.BuildersKt;
import com.ixdarex.dailystarpro2.databinding.ActivityPeriodBriefingBinding;
import app.work.ToolbarUtils;
import androidx.viewbinding.ViewBindings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ixdarex.dailystarpro2.data.local.db.entity.PeriodBriefingEntity;

public final class PeriodBriefingActivity extends BaseActivity {
    public ActivityPeriodBriefingBinding binding;
    /**
     * save returns at once while this is null, so saving has no effect until something assigns the
     * briefing.
     */
    public PeriodBriefingEntity entity;
    /**
     * Set by save before the progress dialog starts, so a second press while it is true is
     * ignored.
     */
    public boolean loading;
    public static final int NO_VALUE = 0;
    public String title = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so the view is only shown once
        // setContentView is called below.
        View view = getLayoutInflater().inflate(2131427366, null, false);

        // Every required child view must be present; the first missing one is reported.
        int missingId = 0;
        ActivityPeriodBriefingBinding inflated = null;
        // Each lookup stores its id in missingId before searching, so a break out of this block
        // leaves missingId naming exactly the view that was not found.
        views:
        {
            missingId = 2131230864;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, missingId);
            if (button == null) break views;
            missingId = 2131230900;
            MaterialButton button1 = (MaterialButton) ViewBindings.findChildViewById(view, missingId);
            if (button1 == null) break views;
            missingId = 2131230904;
            MaterialButton button2 = (MaterialButton) ViewBindings.findChildViewById(view, missingId);
            if (button2 == null) break views;
            missingId = 2131231352;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, missingId);
            if (progressBar == null) break views;
            missingId = 2131231462;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, missingId);
            if (scrollView == null) break views;
            missingId = 2131231614;
            TextView headerText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (headerText == null) break views;
            missingId = 2131231617;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (subtitleText == null) break views;
            missingId = 2131231628;
            // This view must exist for the layout to be accepted, but it is not passed into the
            // binding.
            if ((TextView) ViewBindings.findChildViewById(view, missingId) == null) break views;
            missingId = 2131231631;
            TextView bodyText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (bodyText == null) break views;
            missingId = 2131231641;
            TextView statsText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (statsText == null) break views;
            missingId = 2131231643;
            TextView noteText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (noteText == null) break views;
            missingId = 2131231651;
            TextView footerText = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (footerText == null) break views;
            missingId = 2131231683;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, missingId);
            if (toolbar == null) break views;
            inflated = new ActivityPeriodBriefingBinding((LinearLayout) view, button, button1, button2, progressBar,
                    scrollView, headerText, subtitleText, bodyText, statsText, noteText, footerText, toolbar);
        }
        // inflated is assigned only as the block's last statement, so it is null exactly when one
        // of the lookups broke out.
        if (inflated == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(missingId));
        }
        binding = inflated;
        setContentView(binding.root);

        MaterialToolbar toolbar = binding.toolbar;
        LinearLayout root = binding.root;
        // Insets are applied to the toolbar and root before the toolbar becomes the support action
        // bar.
        ToolbarUtils.applyInsets(toolbar, root);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar titleBar = getSupportActionBar();
        if (titleBar != null) {
            titleBar.setTitle(getString(2131886196));
        }
        binding.toolbar.setNavigationOnClickListener(new PeriodBriefingClickListener(this, 0));

        Intent intent = getIntent();
        // The default of -1 makes an absent extra fail the check below, as a zero or negative id
        // does. The activity then shows a toast and finishes before any button listener is
        // attached or any load starts.
        long id = intent.getLongExtra("briefing_id", -1L);
        if (id <= 0) {
            Toast.makeText(this, 2131886189, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        binding.button.setOnClickListener(new PeriodBriefingClickListener(this, 1));

        ((MaterialButton) binding.primaryButton).setOnClickListener(new PeriodBriefingClickListener(this, 2));
        ((MaterialButton) binding.secondaryButton).setOnClickListener(new PeriodBriefingClickListener(this, 3));

        // The content stays hidden and the progress bar visible while the load coroutine runs.
        binding.progressBar.setVisibility(View.VISIBLE);
        ((NestedScrollView) binding.contentScroll).setVisibility(View.GONE);

        // The load runs in the lifecycle scope, so it is cancelled if the activity is destroyed
        // first, and the task gets the activity and the checked id.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadBriefingTask(this, id, null));
    }

    /**
     * shouldNavigate is handed unchanged to CheckInHelper together with a card builder for the
     * current entity.
     */
    public final void save(boolean shouldNavigate) {
        // Guards against double submission: for example, two quick taps run the body once, because
        // the first tap sets loading before the dialog is shown.
        if (loading) return;
        PeriodBriefingEntity e = entity;
        if (e == null) return;
        // Both action buttons are disabled together with setting the flag, so the user cannot
        // start a second save from either button.
        loading = true;
        ((MaterialButton) binding.primaryButton).setEnabled(false);
        ((MaterialButton) binding.secondaryButton).setEnabled(false);

        CheckInHelper.showProgressDialog(this, LifecycleOwnerKt.getLifecycleScope(this),
                new BriefingCardBuilder(this, e, null), shouldNavigate);
        // The runnable is posted on the root view and runs on the main thread 800 ms later,
        // whatever happens in the dialog.
        binding.root.postDelayed(new IndexedRunnable(8, this), 800L);
    }
}
