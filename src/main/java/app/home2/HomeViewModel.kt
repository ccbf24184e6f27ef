package app.home2

import androidx.lifecycle.ViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The main screen's view model, shared with its tab fragments (also named shared.SharedViewModel
 * and app.main.MainViewModel): whether a task was opened from outside, and the task the Home tab
 * should scroll to.
 */
class HomeViewModel : ViewModel() {
    @JvmField
    val started = AtomicBoolean(false)

    /** A scroll request, or null: Home reloads its scene (a drawer scene switch, a data change). */
    @JvmField
    val sceneFlow = HomeRequestFlow()

    val pendingEvent: HomeRequestFlow
        get() = sceneFlow
}

/**
 * Holds the latest value and replays it to each new collector as a state flow does, but emits on
 * every assignment, a repeated null too, so each reload request reaches Home.
 */
class HomeRequestFlow private constructor(private val flow: MutableSharedFlow<HomeTaskScrollRequest?>) :
    MutableSharedFlow<HomeTaskScrollRequest?> by flow {
    constructor() : this(MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST))

    init {
        flow.tryEmit(null)
    }

    var value: HomeTaskScrollRequest?
        get() = replayCache.last()
        set(request) {
            flow.tryEmit(request)
        }
}
