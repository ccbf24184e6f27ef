/*
 * Sends the standard widget-update broadcast to each of this app's widget providers that has
 * widgets placed on a home screen.
 */
package tls;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;

/** Asks each of the app's home-screen widget providers to redraw its widgets. */
public final class WidgetRefresher {
    private WidgetRefresher() {
    }

    public static void refreshWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // getInstance can return null where the system has no widget service, so nothing is sent.
        if (manager == null) {
            return;
        }
        // Only providers of this package are listed. The null profile means the current user.
        for (AppWidgetProviderInfo info : manager.getInstalledProvidersForPackage(context.getPackageName(), null)) {
            int[] ids = manager.getAppWidgetIds(info.provider);
            // Providers with no placed widgets get no broadcast.
            if (ids.length > 0) {
                context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setComponent(info.provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            }
        }
    }
}
