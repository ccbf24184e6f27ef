/*
 * Stand-in, for now: the first-commit src/main/java/app/briefing/BriefingLauncher.kt (the period
 * briefing prompt) joins the build with the briefing issue. The main screen's resume step launches
 * it; this copy prompts nothing. Delete this file when that one joins (it then needs the
 * companion's briefingJob).
 */
package app.briefing

import com.ixdarex.dailystarpro2.MainActivity
import kotlinx.coroutines.Job

internal class BriefingLauncher(private val activity: MainActivity) {
    suspend fun launch() {
    }

    companion object {
        @JvmField
        var briefingJob: Job? = null
    }
}
