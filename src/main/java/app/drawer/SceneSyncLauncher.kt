/*
 * Collects HomeFlows.defaultFeed into a CalendarUiUpdater, suspending until the flow ends or is
 * cancelled.
 */
package app.drawer

import app.home2.HomeFlows
import app.calendar.CalendarUiUpdater
import com.ixdarex.dailystarpro2.MainActivity

/**
 * 同步场景 Launcher
 */
suspend fun MainActivity.SceneSyncLauncher() {
    HomeFlows.defaultFeed
        .collect(CalendarUiUpdater(5, this))
}
