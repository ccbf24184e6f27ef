package app.home2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Signals that scenes or tasks changed, so the open screens reload.
 */
object HomeFlows {
    @JvmStatic
    val defaultFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    @JvmStatic
    val defaultFeed: SharedFlow<Unit>
        get() = defaultFlow
}
