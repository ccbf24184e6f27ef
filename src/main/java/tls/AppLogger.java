package tls;

import android.util.Log;

/** Logs failures the app recovers from (for example a download link no app can open). */
public final class AppLogger {
    private static final String TAG = "DailyStar";

    private AppLogger() {
    }

    public static void logError(Throwable error) {
        Log.e(TAG, "Recovered from an error", error);
    }
}
