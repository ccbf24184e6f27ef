package startup

import app.briefing.BriefingLauncher
import com.ixdarex.dailystarpro2.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The main screen's briefing job: prepares the briefings and pops up the newest unread one. */
class BriefingCoroutine(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = BriefingLauncher(activity).launch()
}
