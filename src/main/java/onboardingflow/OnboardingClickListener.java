package onboardingflow;

import android.view.View;

import com.ixdarex.dailystarpro2.ui.onboarding.OnboardingActivity;

/**
 * A goal card's click: cards 0 to 3 are study, work, daily life and health.
 */
public final class OnboardingClickListener implements View.OnClickListener {
    private static final String[] GOALS = {"study", "work", "life", "health"};
    public final OnboardingActivity activity;
    public final int index;

    public OnboardingClickListener(OnboardingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectGoal(GOALS[this.index]);
    }
}
