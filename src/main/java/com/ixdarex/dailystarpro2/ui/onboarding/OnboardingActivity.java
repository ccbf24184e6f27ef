/*
 * Lets a new user pick one of four goal cards and then moves on to the main screen. onCreate
 * inflates the layout, checks that every required view exists, stores them in binding, and gives
 * each card its own click listener, tagged with an index from 0 to 3. selectGoal turns away repeat
 * taps with the submitting flag and shows the loader through setLoading. It then starts a
 * coroutine in the activity's lifecycle scope that runs OnboardingRequest. finishOnboarding is a
 * static helper that starts MainActivity, can also open a task editor, and closes this screen.
 * binding must be set by onCreate before setLoading or any listener reads it.
 */
package com.ixdarex.dailystarpro2.ui.onboarding;

import kotlinx.coroutines.BuildersKt;

import app.ui.listeners.ScrollChildCallback;

import app.drawer.PeriodStats;

import app.ui.binding.ItemBinding;

import androidx.core.view.ViewCompat;
import kotlinx.coroutines.CoroutineStart;

import app.ui.base.BaseActivity;

import onboardingflow.OnboardingClickListener;
import onboardingflow.OnboardingRequestKt;

import androidx.viewbinding.ViewBindings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.card.MaterialCardView;
import com.ixdarex.dailystarpro2.MainActivity;
import com.ixdarex.dailystarpro2.R;
import app.work.ToolbarUtils;

import java.util.WeakHashMap;

import runtime.Checks;

public final class OnboardingActivity extends BaseActivity {
    public static final int STABILITY;
    /**
     * Set once in onCreate. Each read checks it for null and calls Checks.throwUninitialized,
     * followed by throw null so that branch can never continue. It therefore must not be read
     * before onCreate has run.
     */
    public ItemBinding binding;
    /**
     * Guards selectGoal: while it is true, any further selection returns at once without starting
     * another request.
     */
    public boolean submitting;

    static {
        STABILITY = 0;
    }

    // Opens the main screen and, for a chosen scene, the task editor on top of it.
    public static final void finishOnboarding(OnboardingActivity activity, boolean openCreateTask, long sceneId) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // The editor opens only when openCreateTask is true and the id is positive. For example,
        // openCreateTask true with sceneId 0 starts MainActivity alone.
        if (openCreateTask && sceneId > 0L) {
            Intent intent = ToolbarUtils.createTaskIntent(activity, sceneId, 0L);
            activity.startActivity(intent);
        }
        // Both start calls come before finish, so the new screens stack above each other and this
        // screen is then closed. The fade pair replaces the default transition for that switch.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
    }

    public final void selectGoal(String goal) {
        if (this.submitting) {
            return;
        }
        // The flag and the loader are set before the launch. A second tap that arrives while the
        // coroutine is pending is then rejected, and the cards already look disabled.
        this.submitting = true;
        setLoading(true);
        // The coroutine runs in the lifecycle scope, so it is cancelled if the activity is
        // destroyed. The goal string and this activity are handed to OnboardingRequest unchanged.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OnboardingRequestKt.OnboardingRequest(this, goal, continuation));
    }

    public final void setLoading(boolean loading) {
        ItemBinding itemBinding = this.binding;
        if (itemBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((ProgressBar) itemBinding.progressBar).setVisibility(loading ? 0 : 8);
        ItemBinding itemBinding2 = this.binding;
        if (itemBinding2 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        // All four cards are disabled while loading, so no other goal can be tapped during the
        // request. They are enabled again when loading is false.
        boolean enabled = !loading;
        ((MaterialCardView) itemBinding2.optionOne).setEnabled(enabled);
        ItemBinding itemBinding3 = this.binding;
        if (itemBinding3 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((MaterialCardView) itemBinding3.optionTwo).setEnabled(enabled);
        ItemBinding itemBinding4 = this.binding;
        if (itemBinding4 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((MaterialCardView) itemBinding4.optionThree).setEnabled(enabled);
        ItemBinding itemBinding5 = this.binding;
        if (itemBinding5 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((MaterialCardView) itemBinding5.optionFour).setEnabled(enabled);
        // An alpha of 0.55 dims the disabled cards as a visual cue, and 1.0 makes them fully
        // opaque again.
        float alpha = loading ? 0.55f : 1.0f;
        ItemBinding itemBinding6 = this.binding;
        if (itemBinding6 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((MaterialCardView) itemBinding6.optionOne).setAlpha(alpha);
        ItemBinding itemBinding7 = this.binding;
        if (itemBinding7 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((MaterialCardView) itemBinding7.optionTwo).setAlpha(alpha);
        ItemBinding itemBinding8 = this.binding;
        if (itemBinding8 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((MaterialCardView) itemBinding8.optionThree).setAlpha(alpha);
        ItemBinding itemBinding9 = this.binding;
        if (itemBinding9 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ((MaterialCardView) itemBinding9.optionFour).setAlpha(alpha);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View viewInflate = getLayoutInflater().inflate(R.layout.activity_onboarding, null, false);
        int i = R.id.btn_study;
        // Each lookup stores its id in i before searching. If a view is missing, the exception at
        // the end names exactly the first one not found.
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(viewInflate, R.id.btn_study);
        if (materialCardView != null) {
            i = R.id.btn_work;
            MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(viewInflate, R.id.btn_work);
            if (materialCardView2 != null) {
                i = R.id.btn_life;
                MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById(viewInflate, R.id.btn_life);
                if (materialCardView3 != null) {
                    i = R.id.btn_health;
                    MaterialCardView materialCardView4 = (MaterialCardView) ViewBindings.findChildViewById(viewInflate, R.id.btn_health);
                    if (materialCardView4 != null) {
                        i = R.id.progress_loading;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(viewInflate, R.id.progress_loading);
                        if (progressBar != null) {
                            i = R.id.tv1;
                            // The two text views are only checked for presence and are not kept in
                            // the binding.
                            if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv1)) != null) {
                                i = R.id.tv2;
                                if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv2)) != null) {
                                    this.binding = new ItemBinding((NestedScrollView) viewInflate, materialCardView, materialCardView2, materialCardView3, materialCardView4, progressBar, 2);
                                    setContentView((NestedScrollView) viewInflate);
                                    ItemBinding itemBinding = this.binding;
                                    if (itemBinding == null) {
                                        Checks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    NestedScrollView nestedScrollView = (NestedScrollView) itemBinding.root;
                                    ScrollChildCallback insetsListener = new ScrollChildCallback(20);
                                    ViewCompat.setOnApplyWindowInsetsListener(nestedScrollView, insetsListener);
                                    getBackDispatcher().addCallback(this, new PeriodStats(this, 3));
                                    ItemBinding itemBinding2 = this.binding;
                                    if (itemBinding2 == null) {
                                        Checks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    ((MaterialCardView) itemBinding2.optionOne).setOnClickListener(new OnboardingClickListener(this, 0));
                                    ItemBinding itemBinding3 = this.binding;
                                    if (itemBinding3 == null) {
                                        Checks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    ((MaterialCardView) itemBinding3.optionTwo).setOnClickListener(new OnboardingClickListener(this, 1));
                                    ItemBinding itemBinding4 = this.binding;
                                    if (itemBinding4 == null) {
                                        Checks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    ((MaterialCardView) itemBinding4.optionThree).setOnClickListener(new OnboardingClickListener(this, 2));
                                    ItemBinding itemBinding5 = this.binding;
                                    if (itemBinding5 == null) {
                                        Checks.throwUninitialized("binding");
                                        throw null;
                                    }
                                    ((MaterialCardView) itemBinding5.optionFour).setOnClickListener(new OnboardingClickListener(this, 3));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns the id left in i
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final Boolean handlesInsets() {
        return Boolean.TRUE;
    }
}
