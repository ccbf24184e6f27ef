package app.retention;

import android.content.Context;

/**
 * First-run progress kept in the "dailystar_retention" preferences.
 */
public final class RetentionPrefs {
    private RetentionPrefs() {
    }

    /** Marks onboarding as done; the chosen goal is kept when there is one. */
    public static void markOnboardingDone(Context context, String goal) {
        android.content.SharedPreferences.Editor editor = context.getApplicationContext()
                .getSharedPreferences("dailystar_retention", Context.MODE_PRIVATE).edit()
                .putBoolean("onboarding_done_v1", true);
        if (goal != null) {
            editor.putString("onboarding_goal_v1", goal);
        }
        editor.apply();
    }
}
