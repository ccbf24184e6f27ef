package app.home2

import androidx.lifecycle.ViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The main screen's view model, shared with its tab fragments (also named shared.SharedViewModel
 * and app.main.MainViewModel): whether a task was opened from outside, and the task the Home tab
 * should scroll to.
 */
class HomeViewModel : ViewModel() {
    @JvmField
    val started = AtomicBoolean(false)

    @JvmField
    val sceneFlow = MutableStateFlow<HomeTaskScrollRequest?>(null)

    val pendingEvent: MutableStateFlow<HomeTaskScrollRequest?>
        get() = sceneFlow
}
