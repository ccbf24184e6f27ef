/*
 * Sends the standard widget-update broadcast, with its widget ids, to each of this app's installed
 * widget providers that has placed widgets.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.ixdarex.dailystarpro2.data.local.db.AppDatabase

/**
 * Asks every home-screen widget of the app to redraw after check-ins change.
 */
object WidgetUpdater {
    @JvmStatic
    fun updateAll(context: Context, database: AppDatabase) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        // installedProviders lists every app's providers, so only those from this package are
        // kept.
        for (provider in manager.installedProviders.filter { it.provider.packageName == context.packageName }) {
            // The component is rebuilt from this context's package and the provider's class name.
            val ids = manager.getAppWidgetIds(ComponentName(context, provider.provider.className))
            if (ids.isNotEmpty()) {
                context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(provider.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
            }
        }
    }
}
