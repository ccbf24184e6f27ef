/*
 * Counts usage events per name in a private preferences file, and does nothing until start has
 * stored the application context and the collection_enabled flag is true. setCollectionEnabled and
 * isCollectionEnabled share that flag with trackEvent, which checks it again on each call.
 */
package app.stats;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Usage statistics, off until the user agrees. Events are counted on the device, per name, in the
 * "dailystar_stats" preferences while collection is on.
 */
public final class AppStatistics {
    public static final AppStatistics instance = new AppStatistics();
    private static final String PREFS = "dailystar_stats";
    private Context appContext;

    private AppStatistics() {
    }

    public static boolean isCollectionEnabled(Context context) {
        // An unset flag reads as false, so collection stays off until setCollectionEnabled has
        // written true.
        return prefs(context).getBoolean("collection_enabled", false);
    }

    public static void setCollectionEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("collection_enabled", enabled).apply();
    }

    public void start(Application application) {
        this.appContext = application.getApplicationContext();
    }

    public void trackEvent(String event, String screen, String category) {
        Context context = this.appContext;
        // Before start, or while the flag is off, the event is dropped and not kept for later.
        if (context == null || !isCollectionEnabled(context)) {
            return;
        }
        // For example, trackEvent("open", "home", "nav") increments the counter under
        // event.nav.home.open, starting from 0 when the key is absent.
        String key = "event." + category + "." + screen + "." + event;
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means any Context passed in reaches the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
