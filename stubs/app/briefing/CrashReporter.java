/*
 * Stand-in, for now: the first-commit src/main/java/app/briefing/CrashReporter.java (crash reports
 * and their upload) joins the build with the crash-report issue. Until then the privacy dialog's
 * agree button calls this install, which installs nothing. Delete this file when that one joins.
 */
package app.briefing;

import android.app.Application;

public abstract class CrashReporter {
    public static final void install(Application application) {
    }

    /** The crash reporter's preferences (the first-commit file's getPrefs). */
    public static android.content.SharedPreferences getPrefs(android.content.Context context) {
        return context.getApplicationContext().getSharedPreferences("dailystar_crash", 0);
    }
}
